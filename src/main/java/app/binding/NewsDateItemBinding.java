/*
 * Holds one date-list row: a card container, an arrow, an image and a name. Every view is passed
 * to the constructor, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of date_list, as DateListAdapter binds them; the int argument is not kept. */
public final class NewsDateItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView ivArrow;

  public final ImageView ivImage;

  public final TextView tvName;

  public final CardView cvContainer;

  /**
   * ivArrow and ivImage are both ImageViews, so their order in the call alone decides which view
   * is treated as the arrow.
   */
  public NewsDateItemBinding(RelativeLayout root, ImageView ivArrow, ImageView ivImage,
      TextView tvName, CardView cvContainer, int variant) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.cvContainer = cvContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
