package gc;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under another name: each method is findChildViewById (typed View, as its Kotlin callers read it untyped). */
public final class d_2 {
    private d_2() {
    }

    public static View n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
