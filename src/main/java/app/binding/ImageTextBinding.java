/*
 * Holds an image, a title and a subtitle under a RelativeLayout root; the constructor fills the
 * fields and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Image with a title and a subtitle.
 */
public final class ImageTextBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatImageView image;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Carries the JetBrains NotNull annotation where the other fields use the AndroidX NonNull one;
   * both mark the field as non-null for tooling.
   */
  @org.jetbrains.annotations.NotNull public final AppCompatTextView subtitleText;

  /**
   * Title is passed before subtitle, and both are AppCompatTextViews, so their order decides which
   * field gets which view.
   */
  public ImageTextBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatImageView image,
      @androidx.annotation.NonNull final RelativeLayout innerCardView,
      @androidx.annotation.NonNull final AppCompatTextView titleText,
      @org.jetbrains.annotations.NotNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
