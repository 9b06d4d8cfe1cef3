/*
 * Holds the already-found views of a web page screen: a progress bar, a content layout and a
 * custom web view, under a RelativeLayout root that getRoot() returns. It performs no lookup; the
 * constructor copies its arguments into public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import in.quaralix.prep.views.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding2 implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This field is typed to the custom web view class, so callers can use its own members without a
   * cast.
   */
  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final RelativeLayout rootView;

  public WebViewLayoutBinding2(
      @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout contentLayout,
      @NonNull QuaraLixWebView webView) {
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
