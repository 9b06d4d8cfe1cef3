/*
 * Groups a RelativeLayout root with header, body and footer layouts and a RecyclerView, all found
 * elsewhere. It inflates and looks up nothing: the caller passes every view to the constructor,
 * and callers read them back through public final fields. The three layouts share one type, so
 * swapped arguments would still compile.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout root;

  /**
   * Fields are assigned once here and never reassigned. root is what getRoot() returns.
   */
  public ListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DualLayoutBinding includedLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
