/*
 * Binds a calendar cell layout whose only referenced view is its ConstraintLayout root. inflate
 * builds the view and wraps it, and getRoot returns that same layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.quaralix.prep.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class CalendarInvisibleCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CalendarInvisibleCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarInvisibleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout resource is calender_invisible_cell, spelled that way; inflating with a null
    // parent leaves the view detached and without parent-derived LayoutParams.
    View view = inflater.inflate(R.layout.calender_invisible_cell, null, false);
    // Fails early with a message naming rootView; the cast below additionally requires the
    // layout's root element to be a ConstraintLayout.
    Objects.requireNonNull(view, "rootView");

    return new CalendarInvisibleCellBinding((ConstraintLayout) view);
  }
}
