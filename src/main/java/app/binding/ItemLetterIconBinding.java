/*
 * Holds the views of a card item showing a name, an image, a letter avatar and two text lines. The
 * constructor renames each argument into a field and stores all eight, and getRoot returns the
 * outer CardView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBinding;

public final class ItemLetterIconBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView innerCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final MaterialLetterIcon letterIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Arguments map by position: cardView2 becomes innerCard, displayNameTxt becomes titleText and
   * cardView5 becomes avatarCard. textViewUserLetterIcon becomes letterIcon, tv becomes
   * subtitleText and txtDetail becomes detailText.
   */
  public ItemLetterIconBinding(@NonNull CardView rootView, @NonNull CardView cardView2,
      @NonNull TextView displayNameTxt, @NonNull ImageView imageView,
      @NonNull CardView cardView5, @NonNull MaterialLetterIcon textViewUserLetterIcon,
      @NonNull TextView tv, @NonNull TextView txtDetail) {
    this.rootView = rootView;
    this.innerCard = cardView2;
    this.titleText = displayNameTxt;
    this.imageView = imageView;
    this.avatarCard = cardView5;
    this.letterIcon = textViewUserLetterIcon;
    this.subtitleText = tv;
    this.detailText = txtDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
