/*
 * Holds a LinearLayout screen with a recycler inside a swipe refresh and two optional nested
 * bindings, so callers can reach sub-sections as their own binding objects.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding of type ErrorStateBinding. It may be null, so check it before use.
   */
  @Nullable
  public final ErrorStateBinding toolbarSection;

  /**
   * Nested WalletToolbarBinding, nullable like toolbarSection.
   */
  @Nullable
  public final WalletToolbarBinding pagerSection;

  /**
   * Keeps root, recyclerView, swipeRefresh and the two nested bindings. Nothing is checked, so
   * callers pass views from one inflated screen.
   */
  public ToolbarScreenBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBarLayout,
      @Nullable ErrorStateBinding toolbarSection, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable Toolbar toolbarSection2,
      @Nullable ViewPager rootEntry, @Nullable WalletToolbarBinding pagerSection) {
    this.root = root;
    this.toolbarSection = toolbarSection;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.pagerSection = pagerSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
