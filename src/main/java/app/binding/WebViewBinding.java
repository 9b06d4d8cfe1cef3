/*
 * Binds a web content screen under a RelativeLayout root: a custom web view inside a
 * NestedScrollView, a progress bar, a container LinearLayout, and a Toolbar with a title. The
 * constructor sets the fields once, and getRoot returns the root for the host to display.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llLo,
      @NonNull NestedScrollView nsvContent, @NonNull QuaraLixWebView owv,
      @NonNull ProgressBar pbLoader, @NonNull RelativeLayout rlMain, @NonNull Toolbar tbHeader,
      @NonNull AppCompatTextView tvTitle) {
    // llLo becomes container, nsvContent becomes scrollView, owv becomes webView, pbLoader becomes
    // progressBar, tbHeader becomes toolbar, and tvTitle becomes titleView.
    this.rootView = rootView;
    this.container = llLo;
    this.scrollView = nsvContent;
    this.webView = owv;
    this.progressBar = pbLoader;
    this.toolbar = tbHeader;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
