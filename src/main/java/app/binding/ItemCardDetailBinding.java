/*
 * Keeps the views of a detail card item: a header layout, an icon and five text labels under a
 * RelativeLayout root. The constructor maps its fourteen arguments onto eight fields, renaming
 * most of them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * detailText, reconCard, recordCard, recordContainer, recordStatusIcon and reportLayout are
   * accepted but not stored. badgeLayout becomes headerLayout.
   */
  public ItemCardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeLayout, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatTextView punchText,
      @NonNull CardView reconCard, @NonNull CardView recordCard,
      @NonNull LinearLayout recordContainer, @NonNull AppCompatImageView recordIcon,
      @NonNull AppCompatImageView recordStatusIcon, @NonNull RelativeLayout reportLayout,
      @NonNull AppCompatTextView reportText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.headerLayout = badgeLayout;
    // Mapping by position: headerText goes to titleText, punchText to subtitleText, recordIcon to
    // iconImage and reportText to valueText.
    this.titleText = headerText;
    this.subtitleText = punchText;
    this.iconImage = recordIcon;
    this.valueText = reportText;
    // Without this. the names titleText and valueText refer to the constructor arguments, which
    // shadow the fields. So labelText gets the argument titleText and footerText gets the argument
    // valueText, not the fields set just above.
    this.labelText = titleText;
    this.footerText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
