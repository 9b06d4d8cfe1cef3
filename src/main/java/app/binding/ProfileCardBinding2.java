/*
 * Holds the views of a card layout: a RelativeLayout root, an action button, a close icon, a
 * content panel and three texts. The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Card layout with a button, an icon, a content panel and three text views.
 */
public final class ProfileCardBinding2 implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatButton actionButton;

  /**
   * Icon view stored from the second of the two image arguments' pair, the one passed before
   * topImage.
   */
  @androidx.annotation.NonNull public final AppCompatImageView closeIcon;

  @androidx.annotation.NonNull public final LinearLayout contentPanel;

  @androidx.annotation.NonNull public final AppCompatTextView messageText;

  @androidx.annotation.NonNull public final AppCompatTextView subtitleText;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Nine positional arguments. The three AppCompatTextViews come last in message, subtitle, title
   * order, and the two image views sit side by side with closeIcon first, so swaps compile
   * silently.
   */
  public ProfileCardBinding2(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatButton actionButton,
      @androidx.annotation.NonNull final AppCompatImageView closeIcon,
      @androidx.annotation.NonNull final AppCompatImageView topImage,
      @androidx.annotation.NonNull final LinearLayout contentPanel,
      @androidx.annotation.NonNull final RelativeLayout topPanel,
      @androidx.annotation.NonNull final AppCompatTextView messageText,
      @androidx.annotation.NonNull final AppCompatTextView subtitleText,
      @androidx.annotation.NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.contentPanel = contentPanel;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the stored root RelativeLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
