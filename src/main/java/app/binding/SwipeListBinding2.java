/*
 * Holds a SwipeRefreshLayout root, a RecyclerView and a second SwipeRefreshLayout as final fields;
 * getRoot returns the outer one, which is the view to attach.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding2 implements ViewBinding {
  public final SwipeRefreshLayout root;

  public final RecyclerView list;

  public final SwipeRefreshLayout innerRefresh;

  public SwipeListBinding2(
      SwipeRefreshLayout root,
      RecyclerView list,
      SwipeRefreshLayout innerRefresh
  ) {
    this.root = root;
    this.list = list;
    this.innerRefresh = innerRefresh;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
