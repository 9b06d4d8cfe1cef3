package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.obviren.utils.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;

/**
 * Binding for a screen with a pager, a horizontal list, an empty state, an error state and a
 * loading view. The included layouts are kept as their own bindings.
 */
public final class ViewPagerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ToolbarImageBinding loadingView;

  @NonNull public final RelativeLayout emptyStateLayout;

  @NonNull public final ErrorStateBinding errorStateLayout;

  @NonNull public final DelayedViewPager appViewPager;

  @NonNull public final DelayedRecyclerView recyclerViewScrollable;

  @NonNull public final RelativeLayout outerLayout;

  @NonNull public final RelativeLayout container;

  /**
   * loadingView and errorStateLayout are bindings, not views; reach their views through their
   * getRoot. emptyStateLayout comes from llEmptyContainer.
   */
  public ViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llEmptyContainer,
      @NonNull DelayedRecyclerView horizontalScrolItem, @NonNull ErrorStateBinding rlErrordataContainer,
      @NonNull DelayedViewPager pagerAdapter, @NonNull RelativeLayout rlRecyclerListFragOuter,
      @NonNull RelativeLayout rlRecyclerListFragContainer, @NonNull RelativeLayout innerLayout,
      @NonNull RelativeLayout innerLayout2, @NonNull ToolbarImageBinding view) {
    this.rootView = rootView;
    this.emptyStateLayout = llEmptyContainer;
    this.recyclerViewScrollable = horizontalScrolItem;
    this.errorStateLayout = rlErrordataContainer;
    this.appViewPager = pagerAdapter;
    this.outerLayout = rlRecyclerListFragOuter;
    this.container = rlRecyclerListFragContainer;
    this.loadingView = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
