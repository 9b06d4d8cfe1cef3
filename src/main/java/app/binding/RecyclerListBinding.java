/*
 * Holds a list screen's views under a root that getRoot returns: a RecyclerView, a
 * SwipeRefreshLayout, and header, footer, empty-state and loading layouts.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  public final RelativeLayout root;

  public final RelativeLayout header;

  public final RelativeLayout footer;

  public final RelativeLayout emptyState;

  public final RelativeLayout loading;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout refresh;

  /**
   * Layouts map by position: layout2 to layout5 become header, footer, emptyState and loading,
   * while filter and the first layout get no field.
   */
  public RecyclerListBinding(
      RelativeLayout root,
      DualLayoutBinding filter,
      RelativeLayout layout,
      RelativeLayout layout2,
      RelativeLayout layout3,
      RelativeLayout layout4,
      RelativeLayout layout5,
      RecyclerView recycler,
      SwipeRefreshLayout refresh
  ) {
    this.root = root;
    this.header = layout2;
    this.footer = layout3;
    this.emptyState = layout4;
    this.loading = layout5;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
