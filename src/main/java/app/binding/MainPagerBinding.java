/*
 * Holds a pager screen's views, under a root that getRoot returns: a toolbar and title, tabs, a
 * ViewPager2, a list, several RelativeLayouts and a nested DualLayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
  public final RelativeLayout root;

  public final RelativeLayout container;

  public final RelativeLayout tabsContainer;

  /**
   * This is another binding rather than a view, so its own views are reached through its fields.
   */
  public final DualLayoutBinding pagerBar;

  public final RelativeLayout layout3;

  public final RelativeLayout layout4;

  public final RecyclerView list;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final AppCompatTextView title;

  public final ViewPager2 pager;

  /**
   * Of the thirteen arguments, appBar and layout get no field; the others are stored in order,
   * with square going to layout3 and icon to layout4.
   */
  public MainPagerBinding(
      RelativeLayout root,
      AppBarLayout appBar,
      RelativeLayout container,
      RelativeLayout tabsContainer,
      DualLayoutBinding pagerBar,
      RelativeLayout layout,
      RelativeLayout square,
      RelativeLayout icon,
      RecyclerView list,
      TabLayout tabs,
      Toolbar toolbar,
      AppCompatTextView title,
      ViewPager2 pager
  ) {
    this.root = root;
    this.container = container;
    this.tabsContainer = tabsContainer;
    this.pagerBar = pagerBar;
    this.layout3 = square;
    this.layout4 = icon;
    this.list = list;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.title = title;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
