/*
 * Binds a layout with a RelativeLayout root, a list view and a title text view. inflate() builds
 * it without a parent, requires both children and marks the result as variant 1. The public
 * constructor instead lets the caller pick the variant and pass any View as the list. getRoot(),
 * getRootLayout() and the two getters all expose the same stored views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HorizontalListBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final RelativeLayout rootView;

  /**
   * Typed Object because the public constructor accepts any View; inflate() stores a RecyclerView
   * here.
   */
  public final Object rvList;

  public final AppCompatTextView tvItemTitle;

  public HorizontalListBinding(RelativeLayout rootView, View rvList,
      AppCompatTextView tvItemTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public RelativeLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  public static HorizontalListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.recycler_parent_edge_new_horizontal_list, null, false);
    int id;
    // Each lookup sets id before searching, so breaking out leaves id at the first missing view.
    // For example, if rv_list is found but tv_item_title is not, id is tv_item_title and the
    // exception names it.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Bindings built by inflate() are always variant 1.
      return new HorizontalListBinding((RelativeLayout) rootView, rvList, tvItemTitle, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The error panel's views under the names SkvSummaryActivity reads.
  public View getListView() { return (View) rvList; }
  /**
   * Returns the same object as the public tvItemTitle field.
   */
  public AppCompatTextView getTitleView() { return tvItemTitle; }
}
