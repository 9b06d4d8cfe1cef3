/*
 * Holds a LinearLayout root with an icon and a text view, storing the references as given;
 * getRoot() returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView ivStepToSimilarItem;

  public final AppCompatTextView tvStepToSimilarItem;

  /**
   * The image view comes first and the text view second; the constructor performs no lookups of
   * its own.
   */
  public IconTextBinding2(LinearLayout rootView,
      AppCompatImageView ivStepToSimilarItem,
      AppCompatTextView tvStepToSimilarItem) {
    this.rootView = rootView;
    this.ivStepToSimilarItem = ivStepToSimilarItem;
    this.tvStepToSimilarItem = tvStepToSimilarItem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
