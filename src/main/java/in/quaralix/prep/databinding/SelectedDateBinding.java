/*
 * Wraps an inflated layout with a LinearLayout root, looking up its day and month text views once
 * in the constructor so callers reach them as fields rather than by id.
 */
package in.quaralix.prep.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** View binding of results3_selected_date: the day and month of the quiz shown. */
public final class SelectedDateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvDay;
    public final TextView tvMonth;

    private SelectedDateBinding(View root) {
        // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
        rootView = (LinearLayout) root;
        // findViewById returns null when the id is not under root, so both text fields can hold
        // null.
        tvDay = root.findViewById(R.id.tv_day);
        tvMonth = root.findViewById(R.id.tv_month);
    }

    public static SelectedDateBinding bind(View root) {
        return new SelectedDateBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
