/*
 * Holds two LinearLayouts and an ImageView supplied by the caller. getRoot returns the first
 * layout, rootView, while root keeps whatever was passed second.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualLinearBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBackButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    /**
     * Arguments are stored exactly as given, in the order rootView, root, ivBackButton.
     */
    public DualLinearBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.root = linearLayout2;
        this.ivBackButton = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
