/*
 * Holds a tab layout, a ViewPager2 and a nested ErrorStateBinding under a RelativeLayout root.
 * inflate builds one from a layout resource by looking up three child IDs, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Tab layout over a view pager.
 */
public final class TabViewPagerBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Nested error-state binding, created by ErrorStateBinding.bind when the object comes from
   * inflate.
   */
  @androidx.annotation.NonNull public final ErrorStateBinding web;

  @androidx.annotation.NonNull public final TabLayout tabLayout;

  @androidx.annotation.NonNull public final ViewPager2 viewPager2;

  public TabViewPagerBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final ErrorStateBinding web,
      @androidx.annotation.NonNull final TabLayout tabLayout,
      @androidx.annotation.NonNull final ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.web = web;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  /** The lessons screen's tabs, pager and error state (layout mock3_tab_view_pager). */
  @androidx.annotation.NonNull
  public static TabViewPagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflated with a null parent, so the root gets no layout params from a parent and the caller
    // must attach it.
    View root = inflater.inflate(in.quaralix.prep.R.layout.mock3_tab_view_pager, null, false);
    // The error_state child is handed to ErrorStateBinding.bind before the other lookups, so a
    // failure there stops construction. The tab layout and pager are cast from findViewById, which
    // yields null fields if their IDs are absent.
    return new TabViewPagerBinding((RelativeLayout) root,
        ErrorStateBinding.bind(root.findViewById(in.quaralix.prep.R.id.error_state)),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tab_layout),
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.view_pager2));
  }
}
