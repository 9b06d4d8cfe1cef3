/*
 * Binds an already inflated calendar picker view. bind looks up the base layout, the
 * DelayedRecyclerView, the indicator layout and the selected strip, then finds the strip's date
 * and month text views and wraps the strip in a LiveIndicatorBinding. The first required view
 * found missing stops binding with a NullPointerException that names it. getRoot returns the view
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;
import in.quaralix.prep.obviren.utils.DelayedRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CalendarPickerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout calenderBaseLayout;

    @NonNull
    public final DelayedRecyclerView delayedRecyclerView;

    @NonNull
    public final RelativeLayout pickerIndicatorLayout;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LiveIndicatorBinding selectedStrip;

    /**
     * bind passes the same bound view as both rootLayout and root.
     */
    public CalendarPickerBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull DelayedRecyclerView delayedRecyclerView, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull LiveIndicatorBinding liveIndicatorBinding) {
        this.rootLayout = relativeLayout;
        this.calenderBaseLayout = relativeLayout2;
        this.delayedRecyclerView = delayedRecyclerView;
        this.root = relativeLayout3;
        this.pickerIndicatorLayout = relativeLayout4;
        this.selectedStrip = liveIndicatorBinding;
    }

    @NonNull
    public static CalendarPickerBinding bind(@NonNull View view) {
        int id = R.id.calender_base_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.delayedRecyclerView;
            DelayedRecyclerView delayedRecyclerView = (DelayedRecyclerView) ViewBindings.findChildViewById(view, id);
            if (delayedRecyclerView != null) {
                // The bound view itself must be a RelativeLayout; it fills both root arguments of
                // the constructor below.
                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                id = R.id.picker_indicator_layout;
                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout3 != null) {
                    id = R.id.selected_strip;
                    View stripView = ViewBindings.findChildViewById(view, id);
                    if (stripView != null) {
                        // The selected strip is an included layout bound in place.
                        RelativeLayout stripLayout = (RelativeLayout) stripView;
                        // The strip's children are searched only within stripView, and stripId
                        // tracks the last id tried so the error below can name it.
                        int stripId = R.id.datetxt;
                        TextView dateText = (TextView) ViewBindings.findChildViewById(stripView, stripId);
                        if (dateText != null) {
                            stripId = R.id.month_name_txt;
                            TextView monthNameText = (TextView) ViewBindings.findChildViewById(stripView, stripId);
                            if (monthNameText != null) {
                                // The strip layout is passed twice, as both root arguments of
                                // LiveIndicatorBinding.
                                LiveIndicatorBinding liveIndicatorBinding = new LiveIndicatorBinding(stripLayout, stripLayout, dateText, monthNameText);
                                return new CalendarPickerBinding(relativeLayout2, relativeLayout, delayedRecyclerView, relativeLayout2, relativeLayout3, liveIndicatorBinding);
                            }
                        }
                        // A missing date or month view inside the strip fails here, with the name
                        // resolved from the strip's resources, and the outer throw is never
                        // reached.
                        String stripResourceName = stripView.getResources().getResourceName(stripId);
                        throw new NullPointerException("Missing required view with ID: ".concat(stripResourceName));
                    }
                }
            }
        }
        // Reached when any of the four top-level lookups returns null; id holds the one that
        // failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // This is the same object as root, because bind passes the bound view in both places.
        return this.rootLayout;
    }
}
