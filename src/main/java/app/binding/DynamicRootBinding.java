/*
 * Wraps a root ViewGroup and an underline view, and switchingField chooses whether getRoot casts
 * the root to RelativeLayout or LinearLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DynamicRootBinding implements ViewBinding {

    public final Object underlineView;
    public final Object rootView;
    // 0 when the root is a RelativeLayout, otherwise a LinearLayout
    public final int switchingField;

    public DynamicRootBinding(final ViewGroup root, final View underlineView, final int switchingField) {
        this.switchingField = switchingField;
        this.rootView = root;
        this.underlineView = underlineView;
    }

    @Override
    public View getRoot() {
        // Any value other than 0 takes the LinearLayout cast. A root of the wrong type for the
        // chosen value throws ClassCastException here rather than in the constructor.
        switch (switchingField) {
            case 0: {
                return (RelativeLayout) rootView;
            }
            default: {
                return (LinearLayout) rootView;
            }
        }
    }
}
