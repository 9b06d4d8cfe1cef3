/*
 * Wraps an inflated summary row, exposing its root, content layout, icon, title and value text
 * through final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSummaryRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Takes the same argument list as ItemScoreRowBinding, so either binding can be built from the
   * same found views. This one keeps only the title and value texts.
   */
  public ItemSummaryRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
      @NonNull RelativeLayout contentLayout, @NonNull TableRow progressBar,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.root = root;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.titleText = titleText;
  }

  /**
   * Returns the RelativeLayout passed as root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
