/*
 * Gives typed access to a card row under a RelativeLayout root: a CardView, an image, a title, a
 * subtitle and a divider. The constructor takes eight views in parameter order and maps them onto
 * the fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardRowBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final CardView card;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatImageView image;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final View divider;

  public CardRowBinding(@NonNull RelativeLayout apSupportLvl,
      @NonNull CardView mainSupportCard, @NonNull AppCompatImageView supportImage,
      @NonNull RelativeLayout rowSupportLevelData, @NonNull RelativeLayout rlSupportOuter,
      @NonNull AppCompatTextView levelTitleText, @NonNull AppCompatTextView levelDataText,
      @NonNull View seperator) {
    this.rootView = apSupportLvl;
    this.card = mainSupportCard;
    this.image = supportImage;
    // titleText and subtitleText come from the sixth and seventh arguments, in that order. Both
    // are AppCompatTextView, so a call that swaps them compiles but shows each text in the other's
    // place.
    this.titleText = levelTitleText;
    this.subtitleText = levelDataText;
    this.divider = seperator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
