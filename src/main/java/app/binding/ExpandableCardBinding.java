/*
 * Binds a card with a RelativeLayout root: a round avatar image, a letter icon, a rating bar, name
 * and date texts, an expandable description and a divider. The constructor takes eleven views and
 * maps them by position onto the fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import in.quaralix.prep.utils.ExpandableTextView;
import in.quaralix.prep.views.MaterialLetterIcon;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final View divider;

  @NonNull public final MaterialLetterIcon letterIcon;

  @NonNull public final RatingBar rating;

  @NonNull public final ExpandableTextView description;

  @NonNull public final CircleImageView avatar;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView dateText;

  public ExpandableCardBinding(@NonNull RelativeLayout can,
      @NonNull CircleImageView userPic, @NonNull CardView cardViewExpandableReview,
      @NonNull ExpandableTextView oldTxtMain, @NonNull AppCompatImageView btnExpand,
      @NonNull LinearLayout llExpandView, @NonNull MaterialLetterIcon textDrawable,
      @NonNull RatingBar reviewRating, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtDate, @NonNull View viewLine) {
    this.rootView = can;
    this.avatar = userPic;
    // description takes the fourth argument, oldTxtMain, which is the custom ExpandableTextView.
    // letterIcon takes the seventh argument and rating the eighth.
    this.description = oldTxtMain;
    this.letterIcon = textDrawable;
    this.rating = reviewRating;
    // nameText and dateText are the ninth and tenth arguments. Both are AppCompatTextView, so
    // swapping them at the call site compiles but shows the date where the name belongs.
    this.nameText = txtTitle;
    this.dateText = txtDate;
    this.divider = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
