/*
 * Holds one bar item's views in fields that two constructors fill, with the choice kept in
 * variant. rvMoreIndicators is typed Object because it holds an AppCompatTextView in variant 0 and
 * a RecyclerView in variant 1.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BarItemBinding implements ViewBinding {

    // Which constructor built this binding: 0 or 1.
    public final int variant;

    @NonNull
    public final AppCompatTextView createdContact;

    /**
     * The second constructor argument, kept apart from rootView, which is what getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Object rvMoreIndicators;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Variant 0: the second text view goes into rvMoreIndicators.
     */
    public BarItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.variant = 0;
        this.rootView = relativeLayout;
        this.root = relativeLayout2;
        this.createdContact = appCompatTextView;
        this.rvMoreIndicators = appCompatTextView2;
    }

    /**
     * Variant 1: the RecyclerView fills rvMoreIndicators and the text view fills createdContact.
     */
    public BarItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView) {
        this.variant = 1;
        this.rootView = relativeLayout;
        this.root = relativeLayout2;
        this.rvMoreIndicators = recyclerView;
        this.createdContact = appCompatTextView;
    }

    /**
     * Both variants go through getRootLayout to rootView, so the root is the first constructor
     * argument either way.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
