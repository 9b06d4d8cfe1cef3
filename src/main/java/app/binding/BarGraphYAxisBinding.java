/*
 * Holds the views of one bar-graph y-axis row in fields that two layouts share. Each constructor
 * stores different widget types in the same fields and records its choice in variant, so the
 * Object-typed fields must be cast according to variant. inflate builds the variant-0 form from
 * recycler_item_bargraph_yaxis, looking up each required child in a fixed order and stopping at
 * the first one that is absent. getRoot and getRootLayout return rootView whichever constructor
 * ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class BarGraphYAxisBinding implements ViewBinding {

    // Which constructor built this binding: 0 or 1.
    public final int variant;

    /**
     * Holds a View in variant 0 and an AppCompatTextView in variant 1, which is why its declared
     * type is Object.
     */
    @NonNull
    public final Object viewTopDivider;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * A RecyclerView in variant 0 and an AppCompatImageView in variant 1; check variant before
     * casting.
     */
    @NonNull
    public final Object rvProgressBars;

    @NonNull
    public final AppCompatTextView tvYaxisValName;

    @NonNull
    public final RelativeLayout viewData;

    // Only set by the first constructor.
    public Object viewItemYaxis;

    /**
     * Variant 0, used by inflate: the outer layout becomes rootView and the rl_indicator_container
     * layout becomes viewData.
     */
    public BarGraphYAxisBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull View view, @NonNull View view2) {
        this.variant = 0;
        this.rootView = relativeLayout;
        this.viewData = relativeLayout2;
        this.rvProgressBars = recyclerView;
        this.tvYaxisValName = appCompatTextView;
        this.viewItemYaxis = view;
        this.viewTopDivider = view2;
    }

    /**
     * Variant 1: the image view fills rvProgressBars and the second text view fills
     * viewTopDivider; the LinearLayout argument is not kept, and viewItemYaxis stays null.
     */
    public BarGraphYAxisBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.variant = 1;
        this.rootView = relativeLayout;
        this.rvProgressBars = appCompatImageView;
        this.viewData = relativeLayout2;
        this.tvYaxisValName = appCompatTextView;
        this.viewTopDivider = appCompatTextView2;
    }

    @NonNull
    public static BarGraphYAxisBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflating with a null parent and attachToRoot false returns the row's root unattached,
        // and the caller places it.
        View view = layoutInflater.inflate(R.layout.recycler_item_bargraph_yaxis, null, false);
        // id is reassigned before every lookup, so when a check fails and control falls out of the
        // nested ifs, id still names the view that was missing.
        int id = R.id.rl_indicator_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.rv_progress_bars;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tv_yaxis_val_name;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.view_item_yaxis;
                    View itemYaxisView = ViewBindings.findChildViewById(view, id);
                    if (itemYaxisView != null) {
                        id = R.id.view_top_divider;
                        View topDividerView = ViewBindings.findChildViewById(view, id);
                        if (topDividerView != null) {
                            return new BarGraphYAxisBinding((RelativeLayout) view, relativeLayout, recyclerView, appCompatTextView, itemYaxisView, topDividerView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if only the text view is absent,
        // id still holds R.id.tv_yaxis_val_name and the message carries that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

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
