/*
 * Holds a web screen's views: a RelativeLayout root, a ProgressBar, an ImageView, a Toolbar and a
 * WebView, all passed in by the caller; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class WebViewBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The AppBarLayout argument sits between toolbar and webView; the parameters around it differ in
   * type, so an argument in the wrong position does not compile.
   */
  public WebViewBinding3(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView iconImage, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
