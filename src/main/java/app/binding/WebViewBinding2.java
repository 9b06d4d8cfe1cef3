/*
 * Holds a RelativeLayout root with a QuaraLixWebView and a toolbar, storing the given references;
 * getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final QuaraLixWebView instructionsWebview;

  public final Toolbar toolbar;

  /**
   * Arguments are positional: root, web view, an inner RelativeLayout, toolbar, then app bar.
   */
  public WebViewBinding2(RelativeLayout rootView,
      QuaraLixWebView instructionsWebview, RelativeLayout relative,
      Toolbar toolbar, AppBarLayout appBar) {
    this.rootView = rootView;
    this.instructionsWebview = instructionsWebview;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
