/*
 * Holds the views of a screen with a RelativeLayout root: a DelayedViewPager, three RelativeLayout
 * action areas, and a toolbar with spinner and title text views. Two included layouts are given as
 * their own binding objects. The constructor stores what it is handed, and getRoot() returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.obviren.utils.DelayedViewPager;
import androidx.viewbinding.ViewBinding;

public final class ViewPagerBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final DelayedViewPager addPostViewPager;

  /**
   * A binding object for an included layout, so that layout's views are reached through this
   * object's fields.
   */
  public final DelayedRecyclerBinding contentRlSubjectList;

  /**
   * Also an included layout's binding rather than a view.
   */
  public final NewsStatusBinding contentStatusAdmit;

  public final RelativeLayout rlAddCompetition;

  public final RelativeLayout rlAddNews;

  public final RelativeLayout rlDiscNews;

  public final Toolbar toolbarSubject;

  public final AppCompatTextView toolbarTvSpinner;

  public final AppCompatTextView toolbarTvTitle;

  /**
   * Three RelativeLayout arguments in a row, and two AppCompatTextView arguments at the end,
   * differ only by position, so a swapped call still compiles.
   */
  public ViewPagerBinding2(RelativeLayout rootView,
      AppBarLayout appbarSubject, DelayedViewPager addPostViewPager,
      DelayedRecyclerBinding contentRlSubjectList,
      NewsStatusBinding contentStatusAdmit, RelativeLayout rlAddCompetition,
      RelativeLayout rlAddNews, RelativeLayout rlDiscNews,
      Toolbar toolbarSubject, AppCompatImageView toolbarIvSpinner,
      AppCompatTextView toolbarTvSpinner, AppCompatTextView toolbarTvTitle) {
    this.rootView = rootView;
    this.addPostViewPager = addPostViewPager;
    this.contentRlSubjectList = contentRlSubjectList;
    this.contentStatusAdmit = contentStatusAdmit;
    this.rlAddCompetition = rlAddCompetition;
    this.rlAddNews = rlAddNews;
    this.rlDiscNews = rlDiscNews;
    this.toolbarSubject = toolbarSubject;
    this.toolbarTvSpinner = toolbarTvSpinner;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
