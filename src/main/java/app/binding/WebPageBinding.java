/*
 * Exposes a page's header title and the WebView that shows its content, under a RelativeLayout
 * root, so a screen can set the heading and load content.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivInfo, @NonNull RelativeLayout rvImages,
      @NonNull RelativeLayout rvmainHeader, @NonNull AppCompatTextView txtHeaderText,
      @NonNull WebView wvMainUrl) {
    // txtHeaderText becomes title and wvMainUrl becomes webView; getRoot returns this first
    // argument.
    this.rootView = rootView;
    this.title = txtHeaderText;
    this.webView = wvMainUrl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
