/*
 * Binds a status block with a RelativeLayout root, an icon, a container and a detail text, and
 * records a variant. bind looks up the icon and text by ID inside an existing root. If either is
 * missing it throws with that ID's name; otherwise it builds variant 1 with the root reused as
 * container. getRoot goes through getContainer and returns rootView for any variant.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts with a {@link RelativeLayout} root and three child views.
 */
public final class NewsStatusBinding implements ViewBinding {
  // Selects the layout this binding was created for.
  public final int variant;

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * Declared as Object; bind stores an AppCompatImageView here, so callers cast before use.
   */
  public final Object failureIcon;

  /**
   * Declared as Object; bind stores the root RelativeLayout here.
   */
  public final Object container;

  /**
   * Declared as Object; bind stores an AppCompatTextView here.
   */
  public final Object detailText;

  /**
   * Takes container as Object instead of View, so any value compiles for that argument.
   */
  public NewsStatusBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final View failureIcon,
      @androidx.annotation.NonNull final Object container,
      @androidx.annotation.NonNull final View detailText, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.failureIcon = failureIcon;
    this.container = container;
    this.detailText = detailText;
  }

  @androidx.annotation.NonNull
  public static NewsStatusBinding bind(@androidx.annotation.NonNull final View rootView) {
    // Set just before each break, so after the block it holds the ID whose lookup failed first.
    int id;
    missingId: {
      final AppCompatImageView failureIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_news_failed);
      if (failureIcon == null) {
        id = R.id.iv_news_failed;
        break missingId;
      }
      // Cast only after the icon lookup succeeds, so a non-RelativeLayout root throws
      // ClassCastException instead of the missing-view exception.
      final RelativeLayout container = (RelativeLayout) rootView;
      final AppCompatTextView detailText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_news_failed);
      if (detailText == null) {
        id = R.id.tv_news_failed;
        break missingId;
      }
      // Always builds variant 1; the root is passed both as rootView and as container.
      return new NewsStatusBinding(container, failureIcon, container, detailText, 1);
    }
    // Converts the failing numeric ID into its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // Every branch returns getContainer(), so the result does not depend on variant.
    switch (variant) {
      case 0:
        return getContainer();
      case 1:
        return getContainer();
      default:
        return getContainer();
    }
  }

  @androidx.annotation.NonNull
  public RelativeLayout getContainer() {
    // All cases return rootView.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
