/*
 * Binds one of two card layouts and records in variant which one it was. Variant 0 has a
 * LinearLayout root with card and image children. Variant 1 has a RelativeLayout root with row and
 * indicator layouts and a seek arc. The header and horizontal-items text views have fixed types in
 * both. Fields whose view type differs between the layouts are typed Object, so a reader must cast
 * them according to variant. getRoot() uses variant to cast the stored root back to its real type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.quaralix.prep.views.QuaraLixSeekArc;
import androidx.viewbinding.ViewBinding;

public final class CardBinding2 implements ViewBinding {
  // Tells which layout this binding was created for: 0 has a LinearLayout root, 1 a RelativeLayout root.
  public final int variant;

  /**
   * Typed Object because it holds a LinearLayout in variant 0 and a RelativeLayout in variant 1;
   * getRoot() does the matching cast.
   */
  public final Object rootView;

  public final CardView cvHeaderContainer;

  /**
   * A CardView in variant 0 and the row RelativeLayout in variant 1, so cast it by variant before
   * use.
   */
  public final Object cvRow1;

  public final AppCompatImageView ivIcon;

  /**
   * An AppCompatImageView in variant 0 and the indicator RelativeLayout in variant 1.
   */
  public final Object ivIndicator3;

  public final AppCompatTextView tvHeaderSubtitle;

  public final AppCompatTextView tvHeaderTitle;

  public final AppCompatTextView tvHorizontalItemsCount;

  public final AppCompatTextView tvHorizontalItemsTitle;

  public final AppCompatTextView tvHorizontalItemsUnit;

  /**
   * An AppCompatTextView in variant 0 and an QuaraLixSeekArc in variant 1.
   */
  public final Object tvIndicator1Description;

  public CardBinding2(LinearLayout rootView, CardView cvHeaderContainer,
      CardView cvRow1, AppCompatImageView ivIcon,
      AppCompatImageView ivIndicator3, AppCompatTextView tvHeaderSubtitle,
      AppCompatTextView tvHeaderTitle,
      AppCompatTextView tvHorizontalItemsCount,
      AppCompatTextView tvHorizontalItemsTitle,
      AppCompatTextView tvHorizontalItemsUnit,
      AppCompatTextView tvIndicator1Description) {
    // Variant 0 makes getRoot() cast rootView to LinearLayout, which matches this constructor's
    // parameter type.
    this.variant = 0;
    this.rootView = rootView;
    this.cvHeaderContainer = cvHeaderContainer;
    this.cvRow1 = cvRow1;
    this.ivIcon = ivIcon;
    this.ivIndicator3 = ivIndicator3;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHorizontalItemsCount = tvHorizontalItemsCount;
    this.tvHorizontalItemsTitle = tvHorizontalItemsTitle;
    this.tvHorizontalItemsUnit = tvHorizontalItemsUnit;
    this.tvIndicator1Description = tvIndicator1Description;
  }

  @Override
  public View getRoot() {
    // Only the constructors set variant, to 0 or 1. The default branch is therefore reached only
    // for variant 1, and its RelativeLayout cast matches the root that the second constructor
    // stored.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  public CardBinding2(RelativeLayout rootView, CardView cvHeaderContainer,
      AppCompatImageView ivIcon, RelativeLayout rowLayout, RelativeLayout indicatorLayout,
      QuaraLixSeekArc seekArc, AppCompatTextView tvHeaderSubtitle,
      AppCompatTextView tvHeaderTitle,
      AppCompatTextView tvHorizontalItemsCount,
      AppCompatTextView tvHorizontalItemsTitle,
      AppCompatTextView tvHorizontalItemsUnit) {
    this.variant = 1;
    this.rootView = rootView;
    this.cvHeaderContainer = cvHeaderContainer;
    this.ivIcon = ivIcon;
    // The row and indicator layouts go into the fields that hold a CardView and an image view in
    // variant 0, which is why those fields are typed Object.
    this.cvRow1 = rowLayout;
    this.ivIndicator3 = indicatorLayout;
    this.tvIndicator1Description = seekArc;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHorizontalItemsCount = tvHorizontalItemsCount;
    this.tvHorizontalItemsTitle = tvHorizontalItemsTitle;
    this.tvHorizontalItemsUnit = tvHorizontalItemsUnit;
  }
}
