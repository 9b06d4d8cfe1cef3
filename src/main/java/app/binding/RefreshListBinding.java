/*
 * Holds a RecyclerView and a SwipeRefreshLayout under a LinearLayout root; the constructor stores
 * them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView with a SwipeRefreshLayout.
 */
public final class RefreshListBinding implements ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout rootView;

  /**
   * Filled from the constructor's rv argument.
   */
  @androidx.annotation.NonNull public final RecyclerView list;

  /**
   * The SwipeRefreshLayout passed as the third argument.
   */
  @androidx.annotation.NonNull public final SwipeRefreshLayout swiperefreshEmptyText;

  public RefreshListBinding(@androidx.annotation.NonNull final LinearLayout rootView,
      @androidx.annotation.NonNull final RecyclerView rv,
      @androidx.annotation.NonNull final SwipeRefreshLayout swiperefreshEmptyText) {
    this.rootView = rootView;
    this.list = rv;
    this.swiperefreshEmptyText = swiperefreshEmptyText;
  }

  /**
   * Returns the outer LinearLayout, not the refresh layout.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
