/*
 * Exposes typed fields for a form with a RelativeLayout root: a button, a text input, two images,
 * a LinearLayout, a progress bar, a RecyclerView, and a heading and a description text. The
 * constructor receives thirteen views in parameter order and maps them onto these fields, and
 * getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatButton button;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final AppCompatEditText input;

  @NonNull public final RecyclerView recycler;

  @NonNull public final AppCompatImageView iconAlt;

  @NonNull public final LinearLayout footer;

  public FormBinding(@NonNull RelativeLayout rlPassBasicContainer,
      @NonNull AppCompatButton btnSendCall, @NonNull RelativeLayout orBefore,
      @NonNull AppCompatEditText phoneVerfivIcon, @NonNull AppCompatImageView etPhoneHeading,
      @NonNull AppCompatImageView ivFacebook, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar progressSend, @NonNull ProgressBar pbOnClickRequestOnCall,
      @NonNull RelativeLayout otpWrong, @NonNull RecyclerView rvListInteractionDailog,
      @NonNull AppCompatTextView tvHeadingListInteraction,
      @NonNull AppCompatTextView tvDescriptionListInteraction) {
    this.rootView = rlPassBasicContainer;
    this.button = btnSendCall;
    // The fields follow position and type, not parameter names. input is the fourth argument
    // (phoneVerfivIcon), icon the fifth (etPhoneHeading) and iconAlt the sixth (ivFacebook).
    this.input = phoneVerfivIcon;
    this.icon = etPhoneHeading;
    this.iconAlt = ivFacebook;
    this.footer = llProgress;
    // Two ProgressBars are passed, in eighth and ninth place. progressBar is the eighth,
    // progressSend.
    this.progressBar = progressSend;
    this.recycler = rvListInteractionDailog;
    // titleText and subtitleText are the last two arguments, in that order, and both are
    // AppCompatTextView, so swapping them compiles.
    this.titleText = tvHeadingListInteraction;
    this.subtitleText = tvDescriptionListInteraction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
