/*
 * Holds a RelativeLayout root with a web view and a text label.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

public final class WebViewItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final QuaraLixWebView webView;

  public final TextView label;

  /**
   * The TextView argument named container is stored as label.
   */
  public WebViewItemBinding(RelativeLayout rootView,
      QuaraLixWebView webView, TextView container) {
    this.rootView = rootView;
    this.webView = webView;
    this.label = container;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
