/*
 * Groups view references for a screen layout into one immutable holder that implements the
 * AndroidX ViewBinding interface. The constructor receives the root layout and nine child views,
 * copies six of them into public final fields under new names, and getRoot hands back the root
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * All six fields are public and final and are set once in the constructor, so callers read them
   * directly and cannot replace a view afterwards.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final QuaraLixWebView webView;

  /**
   * titleText comes from greetingTxt, not greetingLbl. contentLayout comes from dbMainContent and
   * actionButton from btnRtndash. greetingLbl and greetingTxt share a type, so swapping them at a
   * call site compiles.
   */
  public ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRtndash, @NonNull AppCompatImageView carousalImage,
      @NonNull RelativeLayout dbMainContent, @NonNull Toolbar dbToolbar,
      @NonNull AppCompatTextView greetingLbl, @NonNull AppCompatTextView greetingTxt,
      @NonNull AppBarLayout lay1, @NonNull RelativeLayout layProgress, @NonNull QuaraLixWebView visugraphichelp) {
    this.rootView = rootView;
    this.actionButton = btnRtndash;
    this.iconImage = carousalImage;
    this.contentLayout = dbMainContent;
    this.titleText = greetingTxt;
    this.webView = visugraphichelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layout given as the constructor's first argument, the same object the rootView
    // field exposes.
    return rootView;
  }

}
