/*
 * Holds a LinearLayout and the label TextView inside it; getRoot returns the layout, and both
 * references are stored exactly as passed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelledTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView labelText;

    public LabelledTextBinding(LinearLayout rootLayout, TextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
