/*
 * Holds a RelativeLayout root with one AppCompatTextView and one AppCompatImageView, all passed to
 * the constructor and stored as given; getRoot returns the root. No lookup happens here, so the
 * caller must pass views from the same inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  public TextImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
