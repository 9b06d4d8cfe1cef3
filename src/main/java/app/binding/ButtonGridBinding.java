/*
 * Holds direct references to the views of a layout with a LinearLayout root, so callers reach them
 * as fields instead of looking them up by id. The constructor maps its twelve view arguments by
 * position onto the root and eight public fields, and getRoot hands back that root to attach or
 * set as content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final AppCompatButton button;

  @NonNull public final LinearLayout footer;

  @NonNull public final AppCompatTextView detailText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatImageView image;

  @NonNull public final LinearLayout section;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView actionText;

  public ButtonGridBinding(@NonNull LinearLayout lyDashboard,
      @NonNull AppCompatButton downloadText, @NonNull AppCompatButton markStatus,
      @NonNull AppCompatButton downloadImg, @NonNull AppCompatImageView rlMarkImageContaine,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llInnerMarkStatusContainer, @NonNull AppCompatTextView tvTitleText,
      @NonNull AppCompatTextView btnTry, @NonNull AppCompatTextView tvTryDescription,
      @NonNull AppCompatTextView viewTry) {
    this.rootView = lyDashboard;
    // The mapping goes by position, not by name: button takes the third argument (markStatus),
    // image the fifth, section the seventh (llFooter) and footer the eighth
    // (llInnerMarkStatusContainer); swapping two arguments of the same type at a call site still
    // compiles but rebinds the fields.
    this.button = markStatus;
    this.image = rlMarkImageContaine;
    this.section = llFooter;
    this.footer = llInnerMarkStatusContainer;
    this.titleText = tvTitleText;
    // subtitleText is filled from the btnTry argument and detailText from tvTryDescription, so
    // callers must pass the text views in that order.
    this.subtitleText = btnTry;
    this.detailText = tvTryDescription;
    this.actionText = viewTry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
