/*
 * Holds a LinearLayout row with a left image, a text view and a plain View, storing the references
 * as given; getRoot() returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivLeft;

  public final TextView tvRecyclerText;

  public final View viewCreate;

  public ItemInfoBinding(LinearLayout rootView, ImageView ivLeft,
      TextView tvRecyclerText, LinearLayout llRecyclerText,
      View viewCreate) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvRecyclerText = tvRecyclerText;
    this.viewCreate = viewCreate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
