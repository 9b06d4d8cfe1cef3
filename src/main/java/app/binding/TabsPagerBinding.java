/*
 * Holds a tabbed screen's views under a RelativeLayout root that getRoot returns: a nested
 * ToolbarLayoutBinding2, a table row with a button, a layout, a divider, tabs and a ViewPager2.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsPagerBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ToolbarLayoutBinding2 content;

  public final TableRow row;

  public final Button button;

  public final RelativeLayout layout;

  public final View divider;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  /**
   * The twelve arguments map by position; layout2, icon, text and arrow get no field, and content
   * is a binding, so its views are reached through its own fields.
   */
  public TabsPagerBinding(
      RelativeLayout root,
      ToolbarLayoutBinding2 content,
      TableRow row,
      Button button,
      TableRow layout2,
      RelativeLayout layout,
      ImageView icon,
      TextView text,
      ImageView arrow,
      View divider,
      TabLayout tabs,
      ViewPager2 pager
  ) {
    this.root = root;
    this.content = content;
    this.row = row;
    this.button = button;
    this.layout = layout;
    this.divider = divider;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
