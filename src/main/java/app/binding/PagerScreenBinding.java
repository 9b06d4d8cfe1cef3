/*
 * Holds the views of a screen built around a DelayedViewPager, with tab and date sections and a
 * failure placeholder. Three fields are nested bindings: NewsDatesBinding, NewsFailedBinding and
 * ToolbarBinding. The views inside them are reached through those fields, for example
 * newsViewPagerFailL.detailText for the failure text. getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.quaralix.prep.obviren.utils.DelayedViewPager;
import androidx.viewbinding.ViewBinding;

/**
 * Screen with a {@link DelayedViewPager}, tabs and a failed-state view.
 */
public final class PagerScreenBinding implements ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout rootView;

  @androidx.annotation.NonNull public final Button actionButton;

  @androidx.annotation.NonNull public final RelativeLayout content;

  @androidx.annotation.NonNull public final RelativeLayout body;

  @androidx.annotation.NonNull public final FrameLayout frame;

  /**
   * Pager of the project's DelayedViewPager type from the obviren utils package.
   */
  @androidx.annotation.NonNull public final DelayedViewPager newsViewPagerL;

  @androidx.annotation.NonNull public final RelativeLayout footer;

  @androidx.annotation.NonNull public final RelativeLayout header;

  @androidx.annotation.NonNull public final NewsDatesBinding newsDatesL;

  /**
   * Declared as a plain View, so tab-specific calls need a cast.
   */
  @androidx.annotation.NonNull public final View newsTabLayout;

  /**
   * Nested failure binding; its bind method requires news_iv_failed and news_tv_failed to be
   * present inside the view it wraps.
   */
  @androidx.annotation.NonNull public final NewsFailedBinding newsViewPagerFailL;

  @androidx.annotation.NonNull public final TextView titleText;

  @androidx.annotation.NonNull public final ToolbarBinding tabsHost;

  /**
   * Sixteen positional arguments, several of the same type: five RelativeLayouts, two
   * LinearLayouts and two TextViews. titleText is the twelfth, right after headingText, so
   * swapping neighbours compiles silently.
   */
  public PagerScreenBinding(@androidx.annotation.NonNull final LinearLayout rootView,
      @androidx.annotation.NonNull final RelativeLayout header,
      @androidx.annotation.NonNull final RelativeLayout body,
      @androidx.annotation.NonNull final FrameLayout frame,
      @androidx.annotation.NonNull final NewsDatesBinding newsDatesL,
      @androidx.annotation.NonNull final LinearLayout root,
      @androidx.annotation.NonNull final NewsFailedBinding newsViewPagerFailL,
      @androidx.annotation.NonNull final View newsTabLayout,
      @androidx.annotation.NonNull final Button actionButton,
      @androidx.annotation.NonNull final RelativeLayout content,
      @androidx.annotation.NonNull final TextView headingText,
      @androidx.annotation.NonNull final TextView titleText,
      @androidx.annotation.NonNull final RelativeLayout footer,
      @androidx.annotation.NonNull final DelayedViewPager newsViewPagerL,
      @androidx.annotation.NonNull final RelativeLayout header2,
      @androidx.annotation.NonNull final ToolbarBinding tabsHost) {
    this.rootView = rootView;
    // The field header comes from the second argument, not from header2.
    this.header = header;
    this.body = body;
    this.frame = frame;
    this.newsDatesL = newsDatesL;
    this.newsViewPagerFailL = newsViewPagerFailL;
    this.newsTabLayout = newsTabLayout;
    this.actionButton = actionButton;
    this.content = content;
    this.titleText = titleText;
    this.footer = footer;
    this.newsViewPagerL = newsViewPagerL;
    this.tabsHost = tabsHost;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
