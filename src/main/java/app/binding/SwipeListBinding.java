/*
 * Holds a swipe-to-refresh list and the RelativeLayouts around it under a RelativeLayout root. The
 * constructor stores the views and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Swipe-to-refresh list with a RecyclerView and surrounding layouts.
 */
public final class SwipeListBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final RelativeLayout formRoot;

  @androidx.annotation.NonNull public final RelativeLayout header;

  /**
   * RecyclerView for the list items.
   */
  @androidx.annotation.NonNull public final RecyclerView testList;

  @androidx.annotation.NonNull public final SwipeRefreshLayout swiperefresh;

  @androidx.annotation.NonNull public final RelativeLayout footer;

  /**
   * Takes a nested DualLayoutBinding as the second argument. Four of the views are
   * RelativeLayouts, so their positions decide which field each one fills.
   */
  public SwipeListBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final DualLayoutBinding body,
      @androidx.annotation.NonNull final RelativeLayout formRoot,
      @androidx.annotation.NonNull final RelativeLayout header,
      @androidx.annotation.NonNull final RecyclerView testList,
      @androidx.annotation.NonNull final SwipeRefreshLayout swiperefresh,
      @androidx.annotation.NonNull final RelativeLayout footer) {
    this.rootView = rootView;
    this.formRoot = formRoot;
    this.header = header;
    this.testList = testList;
    this.swiperefresh = swiperefresh;
    this.footer = footer;
  }

  /**
   * Returns rootView, which is a separate argument from formRoot.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
