/*
 * Holds the home screen's views under a RelativeLayout root: a DelayedRecyclerView, a
 * DelayedViewPager and several section containers. It also holds two nested bindings,
 * ToolbarImageBinding and ErrorStateBinding, for included layouts. The constructor stores a subset
 * of its positional arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.obviren.utils.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
  public final RelativeLayout root;

  public final DelayedRecyclerView recyclerView;

  public final RelativeLayout section1;

  public final RelativeLayout section2;

  /**
   * A nested binding, so the included layout's views are reached through it rather than directly
   * from this class.
   */
  public final ToolbarImageBinding bottomTabs;

  public final RelativeLayout section4;

  public final RelativeLayout section5;

  public final DelayedViewPager viewPager;

  public final RelativeLayout sideMenu;

  public final ErrorStateBinding content;

  /**
   * The mapping is easy to misread: layout1 becomes sideMenu, layout2 becomes section2, section2
   * becomes section5, section3 becomes section4 and toolbar becomes bottomTabs, while section1
   * keeps its name.
   */
  public HomeScreenBinding(RelativeLayout root, AppCompatImageView avatar,
      RelativeLayout layout1, DelayedRecyclerView recyclerView,
      ImageView popup, ErrorStateBinding content,
      DelayedViewPager viewPager, RelativeLayout section1,
      RelativeLayout layout2, RelativeLayout layout3,
      RelativeLayout layout4, RelativeLayout section2,
      RelativeLayout section3, AppCompatTextView textView,
      ToolbarImageBinding toolbar) {
    this.root = root;
    this.sideMenu = layout1;
    this.recyclerView = recyclerView;
    this.content = content;
    this.viewPager = viewPager;
    this.section1 = section1;
    this.section2 = layout2;
    this.bottomTabs = toolbar;
    this.section4 = section3;
    this.section5 = section2;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
