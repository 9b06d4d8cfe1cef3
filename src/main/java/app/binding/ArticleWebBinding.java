/*
 * Holds direct references to the views of one scrolling layout: two images, a divider, header and
 * footer rows, an inner scroll view, a web view, a list and three texts. They are exposed as final
 * fields so callers need no ID lookups. The constructor receives every view already located and
 * stores it. getRoot hands back the outer NestedScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Scrolling layout with two images, a divider, a web view, a list and three text views.
 */
public final class ArticleWebBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns this instance on every call.
   */
  @androidx.annotation.NonNull public final NestedScrollView rootView;

  @androidx.annotation.NonNull public final AppCompatImageView logo;

  @androidx.annotation.NonNull public final AppCompatImageView shareButton;

  @androidx.annotation.NonNull public final View divider;

  @androidx.annotation.NonNull public final LinearLayout headerLayout;

  @androidx.annotation.NonNull public final LinearLayout footerLayout;

  /**
   * A second NestedScrollView nested inside rootView; it is a separate object from the root.
   */
  @androidx.annotation.NonNull public final NestedScrollView contentScroll;

  /**
   * Web content view, of the project's QuaraLixWebView type.
   */
  @androidx.annotation.NonNull public final QuaraLixWebView webView;

  /**
   * List view for the layout's repeated items.
   */
  @androidx.annotation.NonNull public final RecyclerView recycler;

  @androidx.annotation.NonNull public final AppCompatTextView dateText;

  @androidx.annotation.NonNull public final AppCompatTextView subtitleText;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Arguments are positional, and several share a type: two image views, two NestedScrollViews,
   * three LinearLayouts and three text views. A swapped pair compiles and quietly binds the wrong
   * view.
   */
  public ArticleWebBinding(@androidx.annotation.NonNull final NestedScrollView rootView,
      @androidx.annotation.NonNull final AppCompatImageView logo,
      @androidx.annotation.NonNull final AppCompatImageView shareButton,
      @androidx.annotation.NonNull final View divider,
      @androidx.annotation.NonNull final LinearLayout headerLayout,
      @androidx.annotation.NonNull final LinearLayout footerLayout,
      @androidx.annotation.NonNull final LinearLayout bodyLayout,
      @androidx.annotation.NonNull final NestedScrollView contentScroll,
      @androidx.annotation.NonNull final QuaraLixWebView webView,
      @androidx.annotation.NonNull final RecyclerView recycler,
      @androidx.annotation.NonNull final AppCompatTextView dateText,
      @androidx.annotation.NonNull final AppCompatTextView subtitleText,
      @androidx.annotation.NonNull final AppCompatTextView titleText) {
    // Fields are assigned once here and are final, so a binding never points at a different view
    // later.
    this.rootView = rootView;
    this.logo = logo;
    this.shareButton = shareButton;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentScroll = contentScroll;
    this.webView = webView;
    this.recycler = recycler;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * ViewBinding contract method; it returns the stored root with no lookup or state change.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
