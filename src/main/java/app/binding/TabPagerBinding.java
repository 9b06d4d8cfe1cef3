/*
 * Holds the views of a container with an app bar, toolbar, tab layout and ViewPager2, plus a
 * nested ErrorStateBinding. The constructor stores them and getRoot returns the RelativeLayout
 * root. Tab headers and pager pages are configured on tabLayout and viewPager2 by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Container with toolbar, tab layout and view pager.
 */
public final class TabPagerBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final ImageView titleIcon;

  /**
   * Nested binding for the error state; its own fields are reached through it.
   */
  @androidx.annotation.NonNull public final ErrorStateBinding web;

  @androidx.annotation.NonNull public final RelativeLayout content;

  @androidx.annotation.NonNull public final TabLayout tabLayout;

  @androidx.annotation.NonNull public final Toolbar toolbar;

  @androidx.annotation.NonNull public final TextView titleText;

  @androidx.annotation.NonNull public final TextView subtitleText;

  /**
   * ViewPager2 whose pages sit under the tab layout.
   */
  @androidx.annotation.NonNull public final ViewPager2 viewPager2;

  /**
   * Twelve positional arguments, including four RelativeLayouts and two TextViews with title
   * before subtitle, so the order decides which view each field gets.
   */
  public TabPagerBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppBarLayout appbarLayout,
      @androidx.annotation.NonNull final RelativeLayout webViewLayout,
      @androidx.annotation.NonNull final ImageView titleIcon,
      @androidx.annotation.NonNull final RelativeLayout headerLayout,
      @androidx.annotation.NonNull final ErrorStateBinding web,
      @androidx.annotation.NonNull final RelativeLayout content,
      @androidx.annotation.NonNull final TabLayout tabLayout,
      @androidx.annotation.NonNull final Toolbar toolbar,
      @androidx.annotation.NonNull final TextView titleText,
      @androidx.annotation.NonNull final TextView subtitleText,
      @androidx.annotation.NonNull final ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.web = web;
    this.content = content;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the RelativeLayout root passed first to the constructor.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
