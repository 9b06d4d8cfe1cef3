/*
 * Inflates a date-selection list cell and binds its root plus two text views, one for the date and
 * one for the month name. inflate looks each child up by id and throws with the missing id's name
 * if one is absent. The root layout also serves as innerLayout, so both fields refer to the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class DateSelectCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView monthNameText;

  /**
   * Arguments map by position: rlAttemptImgContainer becomes innerLayout, txtAttemptPoint becomes
   * dateText and txtAttemptTopic becomes monthNameText.
   */
  public DateSelectCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAttemptImgContainer, @NonNull AppCompatTextView txtAttemptPoint,
      @NonNull AppCompatTextView txtAttemptTopic) {
    this.rootView = rootView;
    this.innerLayout = rlAttemptImgContainer;
    this.dateText = txtAttemptPoint;
    this.monthNameText = txtAttemptTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectCellBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.recycler_item_ca_date_select_cell, null, false);
    // The root is cast before any lookup, so a non-RelativeLayout root fails with
    // ClassCastException before the missing-view check can run.
    RelativeLayout rootLayout = (RelativeLayout) view;
    // id tracks the lookup in progress so the failure path can report which view was not found.
    int id;
    // A null lookup breaks out of this block, and control then reaches the exception instead of
    // the return.
    missingId: {
      id = R.id.datetxt;
      AppCompatTextView elementDateTxt = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.datetxt);
      if (elementDateTxt == null) {
        break missingId;
      }

      id = R.id.month_name_txt;
      AppCompatTextView elementMonthNameTxt =
          (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.month_name_txt);
      if (elementMonthNameTxt == null) {
        break missingId;
      }

      // rootLayout is passed as both rootView and innerLayout, so changing innerLayout's padding
      // or visibility changes the whole cell. The view found at datetxt becomes dateText and the
      // one at month_name_txt becomes monthNameText.
      return new DateSelectCellBinding(rootLayout, rootLayout, elementDateTxt,
          elementMonthNameTxt);
    }
    // getResourceName converts the int id into its full resource name for the exception message;
    // for example, a missing month_name_txt is reported by that name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
