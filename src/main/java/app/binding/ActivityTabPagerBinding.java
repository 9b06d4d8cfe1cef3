/*
 * Keeps the tab strip and the ViewPager of a tabbed screen alongside its CoordinatorLayout root.
 * The constructor stores three of its four arguments, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The notification argument is accepted but not stored; only rootView, tabLayout and viewPager
   * are kept.
   */
  public ActivityTabPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout notification, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
