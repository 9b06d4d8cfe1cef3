/*
 * Holds the views of a screen with an app bar and toolbar, a titled web view, a list, a button, a
 * separator and a footer text, all under a RelativeLayout root. The constructor stores them and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Toolbar with title, web view content and a list.
 */
public final class WebToolbarBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final RelativeLayout toolbarLayout;

  /**
   * Button declared with the JetBrains NotNull annotation.
   */
  @org.jetbrains.annotations.NotNull public final AppCompatButton btnLearnMore;

  @androidx.annotation.NonNull public final View separator;

  /**
   * RelativeLayout stored from the adHolderLayout argument.
   */
  @androidx.annotation.NonNull public final RelativeLayout adHolderLayout;

  @androidx.annotation.NonNull public final TextView webViewTitle;

  @androidx.annotation.NonNull public final QuaraLixWebView webView;

  /**
   * Filled from the constructor's recyclerWebTool argument.
   */
  @androidx.annotation.NonNull public final RecyclerView recycler;

  /**
   * Footer text declared with the JetBrains NotNull annotation.
   */
  @org.jetbrains.annotations.NotNull public final TextView footerText;

  @androidx.annotation.NonNull public final Toolbar toolbar;

  /**
   * Fourteen positional arguments, including five RelativeLayouts and two TextViews. webViewTitle
   * comes before footerText, and the order is what keeps each field on its view.
   */
  public WebToolbarBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppBarLayout appbarLayout,
      @androidx.annotation.NonNull final RelativeLayout toolbarLayout,
      @androidx.annotation.NonNull final AppCompatButton btnLearnMore,
      @androidx.annotation.NonNull final View separator,
      @androidx.annotation.NonNull final RelativeLayout adHolderLayout,
      @androidx.annotation.NonNull final RelativeLayout topLayout,
      @androidx.annotation.NonNull final TextView webViewTitle,
      @androidx.annotation.NonNull final QuaraLixWebView webView,
      @androidx.annotation.NonNull final RecyclerView recyclerWebTool,
      @androidx.annotation.NonNull final RelativeLayout webTitleLayout,
      @androidx.annotation.NonNull final TextView footerText,
      @androidx.annotation.NonNull final Toolbar toolbar,
      @androidx.annotation.NonNull final LinearLayout footerLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.btnLearnMore = btnLearnMore;
    this.separator = separator;
    this.adHolderLayout = adHolderLayout;
    this.webViewTitle = webViewTitle;
    this.webView = webView;
    this.recycler = recyclerWebTool;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored RelativeLayout root.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
