/*
 * Holds a tabbed pager's views, a TabLayout, a ViewPager2 and a title text, under a RelativeLayout
 * root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding3 implements ViewBinding {
  public final RelativeLayout root;

  public final TabLayout tabs;

  public final AppCompatTextView title;

  public final ViewPager2 pager;

  /**
   * The square and icon layouts are passed but kept in no field; the other four arguments go to
   * same-named fields.
   */
  public TabPagerBinding3(
      RelativeLayout root,
      TabLayout tabs,
      RelativeLayout square,
      RelativeLayout icon,
      AppCompatTextView title,
      ViewPager2 pager
  ) {
    this.root = root;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
