/*
 * Holds the views of a list layout, a RecyclerView with a title, subtitle and divider, under a
 * RelativeLayout root that getRoot returns for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListStateBinding implements ViewBinding {
  public final RelativeLayout root;

  public final View divider;

  public final RecyclerView list;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  /**
   * Stores each argument in its same-named field, so argument order decides which view lands
   * where.
   */
  public ListStateBinding(
      RelativeLayout root,
      View divider,
      RecyclerView list,
      AppCompatTextView title,
      AppCompatTextView subtitle
  ) {
    this.root = root;
    this.divider = divider;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
