/*
 * Pairs two views and returns the first from getRoot as the one to attach; neither is checked for
 * null.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding2 implements ViewBinding {
    public final View rootView;
    public final View secondView;

    public DualViewBinding2(View rootView, View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
