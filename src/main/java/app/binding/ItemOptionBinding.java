/*
 * Holds an option row's views under a RelativeLayout root: a card, an icon, title and value text
 * and one plain View.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemOptionBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CardView card;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatTextView value;

  public final View view;

  /**
   * Two AppCompatImageView parameters come in a row and the second, icon, is the one kept.
   * Swapping image and icon at a call site binds the wrong image without a compile error.
   */
  public ItemOptionBinding(RelativeLayout rootView, CardView card,
      AppCompatImageView image, AppCompatImageView icon, AppCompatTextView title,
      AppCompatTextView value, View view) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.value = value;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
