package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import viewbinding.LayoutBinding;

/**
 * Holds the views of a test card item, with root returned by getRoot.
 */
public final class ItemTestCardBinding implements LayoutBinding {
  public final RelativeLayout root;

  public final AppCompatImageView thumbnail;

  public final AppCompatImageView badge;

  public final RelativeLayout layout1;

  public final RelativeLayout layout3;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Most arguments share a type, so passing them in a different order still compiles but binds the
   * wrong views. Each field takes exactly the argument its assignment names.
   */
  public ItemTestCardBinding(RelativeLayout root, CardView cardView,
      AppCompatImageView thumbnail, AppCompatImageView badge,
      RelativeLayout layout1, RelativeLayout layout2,
      RelativeLayout layout3, RelativeLayout layout4,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.layout1 = layout1;
    this.layout3 = layout4;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
