/*
 * Holds a list item's views under a RelativeLayout root: an image, a RecyclerView, a title and a
 * nested TotalTimeHistogramBinding for an included layout. Each argument is stored under its own
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView image;

  /**
   * A nested binding; the included layout's views are reached through it.
   */
  public final TotalTimeHistogramBinding content;

  public final RecyclerView recyclerView;

  public final AppCompatTextView title;

  public ListItemBinding(RelativeLayout root, AppCompatImageView image,
      TotalTimeHistogramBinding content, RecyclerView recyclerView,
      AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.content = content;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
