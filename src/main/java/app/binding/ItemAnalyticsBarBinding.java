/*
 * Holds the views of one live-class list row: an image and three text lines. The caller supplies
 * every view to the constructor, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of recycler_item_live_class_see_all. The root RelativeLayout is also the clickable
 * itemLayout.
 */
public final class ItemAnalyticsBarBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView ivItem;

  public final RelativeLayout itemLayout;

  public final AppCompatTextView tvLiveclassHost;

  public final AppCompatTextView tvLiveclassStarts;

  public final AppCompatTextView tvLiveclassTitle;

  /**
   * The three AppCompatTextView parameters come in the order host, starts, title. Passing them in
   * another order still compiles but shows each text in the wrong place.
   */
  public ItemAnalyticsBarBinding(RelativeLayout root, AppCompatImageView ivItem,
      RelativeLayout itemLayout, AppCompatTextView tvLiveclassHost,
      AppCompatTextView tvLiveclassStarts, AppCompatTextView tvLiveclassTitle) {
    this.root = root;
    this.ivItem = ivItem;
    this.itemLayout = itemLayout;
    this.tvLiveclassHost = tvLiveclassHost;
    this.tvLiveclassStarts = tvLiveclassStarts;
    this.tvLiveclassTitle = tvLiveclassTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
