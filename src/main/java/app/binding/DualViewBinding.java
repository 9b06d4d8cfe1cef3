package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Two constructors decide how the Object fields are read: the first stores views and takes
 * layoutKind from the caller, while the second fixes it at 0 and stores a LinearLayout plus three
 * nested bindings.
 */
public final class DualViewBinding implements ViewBinding {
  // 0 when built around a LinearLayout root; otherwise the root is relativeLayout.
  public final int layoutKind;

  @NonNull
  public final Object leadingView;

  @NonNull
  public final Object iconContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Object dividerView;

  @NonNull
  public final Object titleText;

  @NonNull
  public final Object subtitleText;

  /**
   * Pass 0 here only when leadingView really is a LinearLayout, because getRoot casts it. Any
   * other value makes getRoot return relativeLayout.
   */
  public DualViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull View leadingView,
      @NonNull RelativeLayout iconContainer, @NonNull View dividerView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      int layoutKind) {
    this.layoutKind = layoutKind;
    this.relativeLayout = relativeLayout;
    this.leadingView = leadingView;
    this.iconContainer = iconContainer;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutKind) {
      case 0:
        return (LinearLayout) leadingView;
      case 1:
        return getRelativeLayout();
      default:
        return getRelativeLayout();
    }
  }

  /**
   * Returns relativeLayout for every kind, including 0.
   */
  @NonNull
  public RelativeLayout getRelativeLayout() {
    switch (layoutKind) {
      case 1:
        return relativeLayout;
      default:
        return relativeLayout;
    }
  }

  /**
   * For this kind, dividerView, titleText and subtitleText hold bindings rather than views, and
   * iconContainer holds the inner LinearLayout.
   */
  public DualViewBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout innerLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageWebViewBinding leadingSection,
      @NonNull PostItemBinding middleSection,
      @NonNull PostHeaderBinding trailingSection) {
    this.layoutKind = 0;
    this.leadingView = rootLayout;
    this.iconContainer = innerLayout;
    this.relativeLayout = relativeLayout;
    this.dividerView = leadingSection;
    this.titleText = middleSection;
    this.subtitleText = trailingSection;
  }
}
