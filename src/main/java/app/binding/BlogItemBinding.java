/*
 * Pairs a blog row's RelativeLayout root with its ExpandableTextView. There is no inflate method,
 * so whoever inflates the row layout passes both views to the constructor, and getRoot returns the
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.utils.ExpandableTextView;

/** Binding for recycler_item_edge_new_blog: one blog entry's expandable text. */
public final class BlogItemBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final ExpandableTextView blogText;

  public BlogItemBinding(@NonNull RelativeLayout rootView, @NonNull ExpandableTextView blogText) {
    this.rootView = rootView;
    this.blogText = blogText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
