/*
 * Keeps a view inside a CoordinatorLayout clear of a Snackbar. Any SnackbarLayout is treated as a
 * dependency, the view is shifted up by the visible part of the Snackbar as it moves, and it is
 * animated back to its resting place when the Snackbar is removed.
 */
package in.quaralix.prep.ui.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehavior() {
        super();
    }

    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // With a Snackbar 120 px tall at translation 0 (fully shown), the view moves to -120;
        // halfway in at 60 it moves to -60. The min clamps the result to 0, so the view is never
        // pushed below its resting place.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);  //translation by height of snakbar
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {

        final ViewPropertyAnimatorCompat viewCompat = ViewCompat.animate(child);
        viewCompat.translationY(0);
        viewCompat.start();
    }
}
