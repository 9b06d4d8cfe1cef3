/*
 * Holds the views of a scrolling form: a header row, a footer, an inner scroll view and two texts
 * under a NestedScrollView root. The constructor stores them and getRoot returns the outer scroll
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Vertical {@link NestedScrollView} with a header, a footer, an inner scroll view and two text views.
 */
public final class ScrollFormBinding implements ViewBinding {
  @androidx.annotation.NonNull public final NestedScrollView rootView;

  @androidx.annotation.NonNull public final LinearLayout header;

  @androidx.annotation.NonNull public final RelativeLayout footer;

  /**
   * Inner NestedScrollView, a different object from rootView.
   */
  @androidx.annotation.NonNull public final NestedScrollView scroll;

  @androidx.annotation.NonNull public final AppCompatTextView subtitleText;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Two NestedScrollViews, two LinearLayouts and two AppCompatTextViews are passed by position.
   * Subtitle comes before title, so a swap would not be caught at compile time.
   */
  public ScrollFormBinding(@androidx.annotation.NonNull final NestedScrollView rootView,
      @androidx.annotation.NonNull final LinearLayout container,
      @androidx.annotation.NonNull final LinearLayout header,
      @androidx.annotation.NonNull final RelativeLayout footer,
      @androidx.annotation.NonNull final NestedScrollView scroll,
      @androidx.annotation.NonNull final AppCompatTextView subtitleText,
      @androidx.annotation.NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.scroll = scroll;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the outer NestedScrollView, not scroll.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
