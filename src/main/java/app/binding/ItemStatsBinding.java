/*
 * Holds a stats item: an icon, an inner layout and three text lines under a RelativeLayout root.
 * The constructor keeps six of its seven arguments, renaming most of them, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemStatsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout statsLayout;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * lowerContaier is accepted but not stored. tableLayout becomes statsLayout, imageView becomes
   * iconImage, and textView, textView2 and textView3 become valueText, labelText and
   * descriptionText in that order.
   */
  public ItemStatsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout lowerContaier, @NonNull RelativeLayout tableLayout,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.iconImage = imageView;
    this.statsLayout = tableLayout;
    this.valueText = textView;
    this.labelText = textView2;
    this.descriptionText = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
