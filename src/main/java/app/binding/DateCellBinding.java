/*
 * Binds a date cell whose root RelativeLayout holds a date text and a month-name text. inflate
 * looks up both texts by ID and fails with the missing view's resource name. On success it builds
 * the binding through the four-argument constructor, which fixes layoutVariant to 1, while the
 * other constructor lets callers give any variant. Because IconElement and monthNameText are held
 * as Object, callers must cast them back to a view type before use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateCellBinding implements ViewBinding {
    // Selects which layout this binding was built for
    public final int layoutVariant;

    @NonNull
    public final RelativeLayout root;

    /**
     * Declared as Object so that both constructors can store their differing view types here.
     * inflate puts the datetxt text view in it.
     */
    @NonNull
    public final Object IconElement;

    @NonNull
    public final RelativeLayout dateContainer;

    @NonNull
    public final Object monthNameText;

    /**
     * Takes the variant from the caller instead of fixing it, and accepts any View for
     * IconElement.
     */
    public DateCellBinding(@NonNull RelativeLayout rootView, @NonNull View IconElement,
            @NonNull RelativeLayout dateContainer, @NonNull TextView monthNameText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.root = rootView;
        this.IconElement = IconElement;
        this.dateContainer = dateContainer;
        this.monthNameText = monthNameText;
    }

    /**
     * Always records variant 1. Note that dateContainer comes second here, before the two text
     * views.
     */
    public DateCellBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dateContainer,
            @NonNull AppCompatTextView IconElement, @NonNull AppCompatTextView monthNameText) {
        this.layoutVariant = 1;
        this.root = rootView;
        this.dateContainer = dateContainer;
        this.IconElement = IconElement;
        this.monthNameText = monthNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getContainer, so both return the same root RelativeLayout.
        return getContainer();
    }

    @NonNull
    public RelativeLayout getContainer() {
        return root;
    }

    @NonNull
    public static DateCellBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.recycler_item_ca_date_cell, null, false);
        // The inflated root doubles as the date container. The cast throws ClassCastException for
        // any other root type.
        RelativeLayout dateContainer = (RelativeLayout) rootView;
        int id;
        missingId: {
            id = R.id.datetxt;
            AppCompatTextView IconElement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (IconElement == null) {
                break missingId;
            }

            id = R.id.month_name_txt;
            AppCompatTextView monthNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (monthNameText == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as dateContainer, so the two fields refer to
            // one view.
            return new DateCellBinding(dateContainer, dateContainer, IconElement, monthNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
