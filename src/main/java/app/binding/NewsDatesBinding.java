/*
 * Wraps one of two news-dates layouts behind one ViewBinding: a LinearLayout shape built directly
 * by a caller, or a RelativeLayout shape built by bind(). Fields are typed Object so both shapes
 * fit. viewType, set by each constructor, later decides how getRoot() casts root. bind() finds the
 * dates list and the patch view under the given view, and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;
import in.quaralix.prep.obviren.utils.DelayedRecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binds either a LinearLayout root or a RelativeLayout root. viewType tells which, and getRoot() uses it
 * to pick the cast.
 */
public final class NewsDatesBinding implements ViewBinding {
  @NonNull
  public final Object root;
  @NonNull
  public final Object datesList;
  public final Object patchView;
  // 0: root is a LinearLayout; any other value: root is a RelativeLayout
  public final int viewType;

  /**
   * This is LinearLayout
   */
  public NewsDatesBinding(LinearLayout root, TextView patchView, LinearLayout datesList) {
    viewType = 0;
    this.root = root;
    this.patchView = patchView;
    this.datesList = datesList;
  }

  /**
   * This is RelativeLayout
   */
  public NewsDatesBinding(@NonNull RelativeLayout root, @NonNull View datesList,
      @NonNull View patchView, int viewType) {
    this.viewType = viewType;
    this.root = root;
    this.datesList = datesList;
    this.patchView = patchView;
  }

  /**
   * Every branch casts root to RelativeLayout, so call this only when root came from the
   * RelativeLayout constructor. With viewType 0, root holds a LinearLayout and the cast throws
   * ClassCastException.
   */
  public RelativeLayout getRelativeRoot() {
    switch (viewType) {
      case 1:
        return (RelativeLayout) root;
      case 2:
        return (RelativeLayout) root;
      default:
        return (RelativeLayout) root;
    }
  }

  @NonNull
  public static NewsDatesBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.news_rv_dates;
       DelayedRecyclerView datesList = (DelayedRecyclerView) ViewBindings.findChildViewById(view, R.id.news_rv_dates);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.news_view_patch;
       View patchView = ViewBindings.findChildViewById(view, R.id.news_view_patch);
      if (patchView == null) {
        break missingId;
      }

      // bind() always records viewType 1, so getRoot() on its result goes through
      // getRelativeRoot().
      return new NewsDatesBinding((RelativeLayout) view, datesList, patchView, 1);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    switch (viewType) {
      // Type 0 comes only from the LinearLayout constructor, so this case returns root directly
      // and does not call getRelativeRoot().
      case 0:
         return (LinearLayout) root;
      case 1:
         return getRelativeRoot();
      case 2:
         return getRelativeRoot();
      default:
        return getRelativeRoot();
    }
  }

}
