/*
 * Holds a header item's root LinearLayout, a RelativeLayout container and two text views; the
 * constructor keeps these four of its seven arguments, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout container;

  public final AppCompatTextView title;

  public final AppCompatTextView titleSide;

  /**
   * The first argument becomes rootView. The second LinearLayout, named root, is a separate
   * parameter and is not what getRoot returns.
   */
  public ItemHeaderBinding(LinearLayout rootView, LinearLayout root,
      CardView thumbnail, AppCompatImageView badge,
      RelativeLayout container, AppCompatTextView title,
      AppCompatTextView titleSide) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.titleSide = titleSide;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
