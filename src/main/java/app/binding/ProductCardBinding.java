/*
 * Keeps references to a card row's avatar and badge images, its rating bar and four text views
 * (name, price, date, description) under a RelativeLayout root, so an adapter can fill a row
 * without repeated view lookups.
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

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView description;

  public ProductCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvRoot,
      @NonNull AppCompatImageView ivUserImage, @NonNull AppCompatImageView ivMainIcon,
      @NonNull AppCompatImageView ivCopyIcon, @NonNull LinearLayout llRating,
      @NonNull RatingBar rbLite, @NonNull RelativeLayout rlRecycler,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvSubText,
      @NonNull AppCompatTextView tvExam, @NonNull AppCompatTextView tvContentDate,
      @NonNull AppCompatTextView tvComment) {
    // Fields take parameters with other names: ivUserImage goes to avatar, ivMainIcon to badge,
    // rbLite to ratingBar, rlRecycler to container, tvUserName to name, tvExam to price,
    // tvContentDate to date, and tvComment to description.
    this.rootView = rootView;
    this.avatar = ivUserImage;
    this.badge = ivMainIcon;
    this.ratingBar = rbLite;
    this.container = rlRecycler;
    this.name = tvUserName;
    this.price = tvExam;
    this.date = tvContentDate;
    this.description = tvComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
