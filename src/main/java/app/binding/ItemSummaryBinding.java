/*
 * Holds a summary item's views under a LinearLayout root: an icon, an inner LinearLayout and two
 * text views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView buttonIcon;

  public final TextView button;

  public final LinearLayout layout;

  public final TextView validityText;

  /**
   * Names change on storage: icon becomes buttonIcon, textLayout becomes button and validity
   * becomes validityText. Both TextView arguments share a type, so their order must match.
   */
  public ItemSummaryBinding(LinearLayout rootView, ImageView icon,
      LinearLayout layout, TextView textLayout,
      TextView validity) {
    this.rootView = rootView;
    this.buttonIcon = icon;
    this.layout = layout;
    this.button = textLayout;
    this.validityText = validity;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
