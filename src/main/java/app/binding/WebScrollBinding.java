/*
 * Holds the views of a scrolling web content layout: an image, an action row, a web view, an inner
 * scroll view and two texts under a NestedScrollView root. The constructor stores them and getRoot
 * returns the outer scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Nested scroll view with an image, a web view and two text views.
 */
public final class WebScrollBinding implements ViewBinding {
  @androidx.annotation.NonNull public final NestedScrollView rootView;

  @androidx.annotation.NonNull public final LinearLayout actions;

  @androidx.annotation.NonNull public final AppCompatImageView image;

  /**
   * Inner NestedScrollView, separate from rootView.
   */
  @androidx.annotation.NonNull public final NestedScrollView scrollRoot;

  @androidx.annotation.NonNull public final AppCompatTextView subtitleText;

  /**
   * Web view of the project's QuaraLixWebView type.
   */
  @androidx.annotation.NonNull public final QuaraLixWebView webView;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Two LinearLayouts, two NestedScrollViews and two AppCompatTextViews are passed by position,
   * with title before subtitle.
   */
  public WebScrollBinding(@androidx.annotation.NonNull final NestedScrollView rootView,
      @androidx.annotation.NonNull final AppCompatImageView image,
      @androidx.annotation.NonNull final LinearLayout actions,
      @androidx.annotation.NonNull final LinearLayout webField,
      @androidx.annotation.NonNull final QuaraLixWebView webView,
      @androidx.annotation.NonNull final NestedScrollView scrollRoot,
      @androidx.annotation.NonNull final AppCompatTextView titleText,
      @androidx.annotation.NonNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.actions = actions;
    this.webView = webView;
    this.scrollRoot = scrollRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the outer NestedScrollView, not scrollRoot.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
