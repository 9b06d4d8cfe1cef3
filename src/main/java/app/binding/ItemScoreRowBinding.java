/*
 * Wraps an already inflated score row, giving code direct final references to its root, inner
 * content layout, icon and three text views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a row of an icon and three texts; getRoot returns root.
 */
public final class ItemScoreRowBinding implements ViewBinding {
  /**
   * Outermost RelativeLayout of the row. getRoot returns it, so it is what gets attached to a
   * parent.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Inner RelativeLayout holding the row content, distinct from root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  public ItemScoreRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
      @NonNull RelativeLayout contentLayout, @NonNull TableRow progressBar,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.root = root;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
