/*
 * Holds the icon, title and action button of a layout with a RelativeLayout root. The constructor
 * receives the views already found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with an icon, a title and an action button.
 */
public final class EmptyStateBinding implements ViewBinding {
  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @androidx.annotation.NonNull public final AppCompatButton actionButton;

  @androidx.annotation.NonNull public final ImageView icon;

  @androidx.annotation.NonNull public final AppCompatTextView titleText;

  /**
   * Arguments are positional. Root and container are both RelativeLayouts, so passing them in
   * swapped order compiles without complaint.
   */
  public EmptyStateBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatButton actionButton,
      @androidx.annotation.NonNull final RelativeLayout container,
      @androidx.annotation.NonNull final ImageView icon,
      @androidx.annotation.NonNull final LinearLayout body,
      @androidx.annotation.NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleText = titleText;
  }

  /**
   * Returns the stored rootView, the same instance on every call.
   */
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

}
