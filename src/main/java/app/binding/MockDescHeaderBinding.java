/*
 * Wraps the mock description header, whose root class depends on variant. inflate produces variant
 * 1, in which the inflated TextView is both the root and viewMockTitle, and getRoot casts rootView
 * according to that variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class MockDescHeaderBinding implements ViewBinding {

    // 0: the root is a RelativeLayout, otherwise a TextView.
    public final int variant;

    @NonNull
    public final Object rootView;

    @NonNull
    public final Object viewMockTitle;

    /**
     * The variant argument must match the root's class: variant 0 with a root that is not a
     * RelativeLayout fails with ClassCastException in getRoot, not here.
     */
    public MockDescHeaderBinding(@NonNull View view, @NonNull View view2, int i) {
        this.variant = i;
        this.rootView = view;
        this.viewMockTitle = view2;
    }

    @NonNull
    public static MockDescHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.recycler_item_mock_desc_header, null, false);
        // Throws NullPointerException with the message rootView if inflation returned null, before
        // the TextView cast is attempted.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new MockDescHeaderBinding(textView, textView, 1);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (TextView) this.rootView;
        }
    }
}
