package app.views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under another name: each method is findChildViewById. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
