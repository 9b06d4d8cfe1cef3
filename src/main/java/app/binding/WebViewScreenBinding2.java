/*
 * Holds a web view screen's views under a RelativeLayout root: a button, two images, a
 * RecyclerView, a web view, a frame, title text and several containers. The constructor renames
 * most arguments on storage, so the fields do not match the parameter names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

public final class WebViewScreenBinding2 implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatButton button;

  public final ImageView image1;

  public final AppCompatImageView image2;

  public final RelativeLayout layout1;

  public final RecyclerView recyclerView;

  public final RelativeLayout layout3;

  public final AppCompatTextView titleText;

  public final FrameLayout frame;

  public final RelativeLayout layout5;

  public final QuaraLixWebView webView;

  public final RelativeLayout layout2;

  /**
   * close becomes image1, linkIcon image2, headerView layout1, the RecyclerView progressBar
   * becomes recyclerView, layout becomes layout3, layout2 stays layout2, linkView becomes
   * titleText, the FrameLayout layout3 becomes frame and container becomes layout5.
   */
  public WebViewScreenBinding2(RelativeLayout root, AppCompatButton button,
      ImageView close, AppCompatImageView linkIcon,
      RelativeLayout headerView, RecyclerView progressBar,
      RelativeLayout layout, RelativeLayout layout1,
      RelativeLayout layout2, AppCompatTextView linkView,
      FrameLayout layout3, RelativeLayout container,
      QuaraLixWebView webView) {
    this.root = root;
    this.button = button;
    this.image1 = close;
    this.image2 = linkIcon;
    this.layout1 = headerView;
    this.recyclerView = progressBar;
    this.layout3 = layout;
    this.layout2 = layout2;
    this.titleText = linkView;
    this.frame = layout3;
    this.layout5 = container;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
