/*
 * Runs an action once, just before the view's next draw, and then removes its own listeners. If
 * the view is detached first, it removes them then and the action never runs. register installs
 * both listeners, and the stored observer is refreshed on each attach so that unregister uses the
 * observer current at the last attach.
 */
package view.helper;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public final Runnable action;
    public ViewTreeObserver observer;

    public PreDrawRunner(View view, Runnable action) {
        this.view = view;
        // Captured here so that unregister can remove the pre-draw listener later; register adds
        // the listener to this same view's observer.
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static PreDrawRunner register(View view, Runnable action) {
        Objects.requireNonNull(view, "view == null");
        PreDrawRunner runner = new PreDrawRunner(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(runner);
        view.addOnAttachStateChangeListener(runner);
        return runner;
    }

    /**
     * Removes the {@link ViewTreeObserver.OnPreDrawListener} from the {@link ViewTreeObserver}
     * and removes this {@link View.OnAttachStateChangeListener} from the {@link View}.
     */
    public void unregister() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else { // the stored observer is no longer alive, use the view's current one
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering before running the action means the action runs at most once, even if it
        // causes another draw. Returning true lets the current draw proceed.
        unregister();
        action.run();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregister();
    }
}
