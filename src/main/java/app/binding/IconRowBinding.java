/*
 * Holds the views of a row with a RelativeLayout root: an icon, an inner RelativeLayout, and a
 * title and subtitle text view. The constructor only stores the references it is given. getRoot()
 * returns the outer root, not rlGuideline.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView ivGuidelineIcon;

  public final RelativeLayout rlGuideline;

  public final AppCompatTextView tvGuidelineSubtitle;

  public final AppCompatTextView tvGuidelineTitle;

  /**
   * The subtitle comes before the title in the arguments, and both are AppCompatTextView, so a
   * reversed call still compiles.
   */
  public IconRowBinding(RelativeLayout rootView,
      AppCompatImageView ivGuidelineIcon, RelativeLayout rlGuideline,
      AppCompatTextView tvGuidelineSubtitle, AppCompatTextView tvGuidelineTitle) {
    this.rootView = rootView;
    this.ivGuidelineIcon = ivGuidelineIcon;
    this.rlGuideline = rlGuideline;
    this.tvGuidelineSubtitle = tvGuidelineSubtitle;
    this.tvGuidelineTitle = tvGuidelineTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
