/*
 * Keeps direct references to a card item's root, its LinearLayout container and three text views;
 * getRoot returns the RelativeLayout root for attaching the item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding3 implements ViewBinding {
  public final RelativeLayout root;

  public final LinearLayout container;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public CardItemBinding3(
      RelativeLayout root,
      LinearLayout container,
      CardView card,
      TextView text,
      TextView label,
      ImageView profileIcon,
      TextView secondText,
      TextView thirdText
  ) {
    this.root = root;
    this.container = container;
    // The firstText field comes from the text argument; the card, label and profile-icon arguments
    // get no field of their own.
    this.firstText = text;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
