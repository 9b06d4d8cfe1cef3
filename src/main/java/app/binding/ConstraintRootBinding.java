package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import z1.a_2;

/**
 * Constraint root binding.
 */
public final class ConstraintRootBinding implements a_2 {
    public final ConstraintLayout rootView;

    /**
     * The root is the only view held, and a() returns it.
     */
    public ConstraintRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }

}
