/*
 * Binds a screen with a RelativeLayout root that holds a DelayedViewPager, a DelayedRecyclerView,
 * several RelativeLayouts and two nested bindings: an ErrorStateBinding as header and a
 * ToolbarImageBinding as loadingView. The constructor maps its ten arguments onto the fields by
 * position, and getRoot returns the first.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.obviren.utils.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ToolbarImageBinding loadingView;

  @NonNull public final RelativeLayout errorState;

  @NonNull public final ErrorStateBinding header;

  @NonNull public final DelayedViewPager pager;

  @NonNull public final DelayedRecyclerView recycler;

  @NonNull public final RelativeLayout emptyState;

  @NonNull public final RelativeLayout container;

  public ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llEmptyContainer,
      @NonNull DelayedRecyclerView horizontalScrolItem, @NonNull ErrorStateBinding rlErrordataContainer,
      @NonNull DelayedViewPager pagerAdapter, @NonNull RelativeLayout rlRecyclerListFragOuter,
      @NonNull RelativeLayout rlRecyclerListFragContainer, @NonNull RelativeLayout innerLayout,
      @NonNull RelativeLayout innerLayout2, @NonNull ToolbarImageBinding view) {
    this.rootView = rootView;
    // errorState takes llEmptyContainer and emptyState takes rlRecyclerListFragOuter, while the
    // ErrorStateBinding named rlErrordataContainer goes to header. Field names and argument names
    // do not line up, and callers must go by the mapping here.
    this.errorState = llEmptyContainer;
    this.recycler = horizontalScrolItem;
    this.header = rlErrordataContainer;
    this.pager = pagerAdapter;
    this.emptyState = rlRecyclerListFragOuter;
    this.container = rlRecyclerListFragContainer;
    this.loadingView = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
