/*
 * Holds the views of a list block with a RelativeLayout root: a header with title and count texts,
 * a RecyclerView, and several plain Views. The constructor stores the given references, and
 * getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final View dividerView;

  public final View headerLayout;

  public final View listLayout;

  public final RecyclerView rvDiscQuizList;

  public final AppCompatTextView tvCount;

  public final AppCompatTextView tvHeaderTitle;

  public final View view;

  /**
   * listLayout is the eighth argument, after tvHeaderTitle rather than beside headerLayout. Most
   * arguments are View or AppCompatTextView, so a misordered call still compiles.
   */
  public ListBinding(RelativeLayout rootView, View dividerView,
      View headerLayout, RelativeLayout rlList,
      RecyclerView rvDiscQuizList, AppCompatTextView tvCount,
      AppCompatTextView tvHeaderTitle, View listLayout, View viewDummyRr) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.rvDiscQuizList = rvDiscQuizList;
    this.tvCount = tvCount;
    this.tvHeaderTitle = tvHeaderTitle;
    this.listLayout = listLayout;
    // The last argument, viewDummyRr, ends up in the field named view.
    this.view = viewDummyRr;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
