package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Constraint root binding.
 */
public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The root is the only view held, and getRoot() returns it.
     */
    public ConstraintRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
