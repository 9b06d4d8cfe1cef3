/*
 * Keeps a RelativeLayout root and an image view together with an int variant; getRoot and
 * getContent both return the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageRootBinding implements ViewBinding {
  // Layout variant this binding was created for
  public final int type;

  public final RelativeLayout root;

  public final AppCompatImageView icon;

  public ImageRootBinding(
      final RelativeLayout root,
      final AppCompatImageView icon,
      final RelativeLayout layout,
      final int type_
  ) {
    this.type = type_;
    this.root = root;
    this.icon = icon;
  }

  @Override
  public View getRoot() {
    // Every branch, for any type value, ends in the same root, so the variant does not change what
    // is returned.
    switch (this.type){
      case 0: return getContent();
      default: return getContent();
    }
  }

  public RelativeLayout getContent() {
    switch (this.type) {
      case 0: return root;
      default: return root;
    }
  }
}
