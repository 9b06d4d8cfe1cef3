package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as WebViewLayoutBinding2, but typed to the platform WebView, so code using it cannot
 * reach members specific to QuaraLixWebView.
 */
public final class WebLoaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout rootView;

  public WebLoaderBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout contentLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
