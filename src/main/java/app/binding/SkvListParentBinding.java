/*
 * Wraps either a table-row layout or the skv list layout behind one ViewBinding. The first
 * constructor takes views a caller has already found and sets viewType 0. inflate() builds the
 * second shape itself: it checks that the list and both texts exist, then calls the constructor
 * that sets viewType 1. getRoot() returns the TableRow container for type 0 and root for type 1.
 * Callers must cast container and recyclerView according to viewType.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Binds one of two layouts. viewType records which constructor ran and decides what getRoot() returns.
 * container and recyclerView are typed Object because the two constructors store different view
 * classes in them.
 */
public final class SkvListParentBinding implements ViewBinding {
  // 0: the table-row layout, rooted at container; 1: the skv list layout, rooted at root
  public final int viewType;
  @NonNull
  public final Object container;
  @NonNull
  public final Object recyclerView;
  @NonNull
  public final AppCompatTextView mainText;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final RelativeLayout root;

  /**
   * For type 0, getRoot() returns container cast to TableRow, not the root argument.
   */
  public SkvListParentBinding(TableRow container, AppCompatImageView recyclerView, RelativeLayout root, AppCompatTextView mainText, AppCompatTextView subText) {
    viewType = 0;
    this.container = container;
    this.recyclerView = recyclerView;
    this.root = root;
    this.mainText = mainText;
    this.subText = subText;
  }
  public SkvListParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView mainText, @NonNull AppCompatTextView subText) {
    viewType = 1;
    this.root = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.mainText = mainText;
    this.subText = subText;
  }

  @Override
  public View getRoot() {
    switch (viewType) {
      case 1:
        return root;
      default:
        // Any viewType other than 1 lands here. Only the first constructor sets such a value, and
        // it always stores a TableRow in container, so this cast holds.
        return ((TableRow) container);
    }

  }

  @NonNull
  public static SkvListParentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(in.quaralix.prep.R.layout.recycler_parent_skv_list, null, false);
    // The layout's root is cast to RelativeLayout before any lookup. A layout with another root
    // type would therefore throw ClassCastException here, rather than the missing-view
    // NullPointerException.
    RelativeLayout rootView = (RelativeLayout) root;

    int id;
    missingId: {
      id = R.id.rv_skv_list_parent;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_skv_list_parent);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_maintext;
      AppCompatTextView mainText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_maintext);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.tv_subtext;
      AppCompatTextView subText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_subtext);
      if (subText == null) {
        break missingId;
      }

      // rootView is passed as both root and container, so for this shape container is the same
      // object that getRoot() returns.
      return new SkvListParentBinding(rootView, rootView, recyclerView, mainText, subText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
