package gc;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under another name: each method is findChildViewById. */
public final class d {
    private d() {
    }

    public static <T extends View> T n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
