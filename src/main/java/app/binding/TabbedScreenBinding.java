/*
 * Holds a tabbed screen's views under a RelativeLayout root: a TabLayout, a Toolbar and a
 * ViewPager2; getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedScreenBinding implements ViewBinding {
  public final RelativeLayout root;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  /**
   * Besides root, tabs, toolbar and viewPager are stored under their own names. appbar and
   * spacerView must still be passed, in position.
   */
  public TabbedScreenBinding(RelativeLayout root, AppBarLayout appbar,
      RelativeLayout spacerView, TabLayout tabs, Toolbar toolbar,
      ViewPager2 viewPager) {
    this.root = root;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
