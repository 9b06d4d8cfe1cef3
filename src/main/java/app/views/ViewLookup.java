package app.views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under another name: each method is findChildViewById (typed View, as its Kotlin callers read it untyped). */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
