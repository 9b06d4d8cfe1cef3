/*
 * Binds a list screen made of a RecyclerView and an empty-state text. Its root may be a
 * LinearLayout or a RelativeLayout, layoutVariant records which, and getRoot casts the stored root
 * back by that value.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    // Selects which layout this binding was built for: 0 has a LinearLayout root, others a RelativeLayout root
    public final int layoutVariant;

    @NonNull
    public final Object rootView;

    public final Object contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    public ListContainerBinding(@NonNull ViewGroup rootView, LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 0 casts to LinearLayout and every other value to RelativeLayout. A mismatch,
        // such as variant 0 with a RelativeLayout root, throws ClassCastException here.
        switch (layoutVariant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }
}
