/*
 * Keeps the views of an audio recording panel as final fields filled by the constructor: a
 * waveform recorder view, a ripple background, a record icon, timer texts and buttons. The second
 * group of accessors exposes the same objects under other names. For example, getUploadAudioButton
 * and the field sender return the same Button. getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.quaralix.prep.views.RecordIconView;
import in.quaralix.prep.views.RippleBackground;
import in.quaralix.waveaudiorecorder.wav.animation.AudioRecordView;
import androidx.viewbinding.ViewBinding;

/**
 * Audio recording UI with a waveform view, a record icon and control buttons.
 */
public final class AudioRecordBinding implements ViewBinding {
  @androidx.annotation.NonNull public final LinearLayout rootView;

  /**
   * Waveform view from the waveaudiorecorder library; no accessor alias exists for it, so callers
   * read the field directly.
   */
  @androidx.annotation.NonNull public final AudioRecordView audioRecordView;

  @androidx.annotation.NonNull public final Button delayedOther;

  @androidx.annotation.NonNull public final View cone;

  @androidx.annotation.NonNull public final ImageView coneDraw;

  @androidx.annotation.NonNull public final RelativeLayout conesLayout;

  @androidx.annotation.NonNull public final TextView timerHint;

  @androidx.annotation.NonNull public final LinearLayout llEncourage;

  /**
   * Ripple background view; getStartRecording returns this same object.
   */
  @androidx.annotation.NonNull public final RippleBackground animBg;

  /**
   * Record icon view; getStartStopRecording returns this same object.
   */
  @androidx.annotation.NonNull public final RecordIconView lottiePlayer;

  @androidx.annotation.NonNull public final TextView viewTimer;

  @androidx.annotation.NonNull public final Button sender;

  /**
   * Arguments map one to one onto the fields of the same name. The order matters because several
   * share a type: two Buttons, two TextViews and two LinearLayouts. Swapping delayedOther and
   * sender, for instance, compiles but makes the delete and upload accessors return each other's
   * button.
   */
  public AudioRecordBinding(@androidx.annotation.NonNull final LinearLayout rootView,
      @androidx.annotation.NonNull final AudioRecordView audioRecordView,
      @androidx.annotation.NonNull final Button delayedOther,
      @androidx.annotation.NonNull final View cone,
      @androidx.annotation.NonNull final ImageView coneDraw,
      @androidx.annotation.NonNull final RelativeLayout conesLayout,
      @androidx.annotation.NonNull final TextView timerHint,
      @androidx.annotation.NonNull final LinearLayout llEncourage,
      @androidx.annotation.NonNull final RippleBackground animBg,
      @androidx.annotation.NonNull final RecordIconView lottiePlayer,
      @androidx.annotation.NonNull final TextView viewTimer,
      @androidx.annotation.NonNull final Button sender) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.delayedOther = delayedOther;
    this.cone = cone;
    this.coneDraw = coneDraw;
    this.conesLayout = conesLayout;
    this.timerHint = timerHint;
    this.llEncourage = llEncourage;
    this.animBg = animBg;
    this.lottiePlayer = lottiePlayer;
    this.viewTimer = viewTimer;
    this.sender = sender;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  // The record panel's views under the names SpokenRecordFragment reads.
  public Button getDeleteAudioButton() { return delayedOther; }
  /**
   * Returns cone, declared as a plain View, so a caller that needs a specific subclass has to
   * cast.
   */
  public View getOuterRecordViewLayer() { return cone; }
  public ImageView getPlayPauseIcon() { return coneDraw; }
  public RelativeLayout getPlaybackLayout() { return conesLayout; }
  /**
   * timerHint and viewTimer are both TextViews; this accessor returns timerHint, while
   * getTimeLapseInfoText returns viewTimer.
   */
  public TextView getRecordStatus() { return timerHint; }
  public LinearLayout getReviewLayer() { return llEncourage; }
  public RippleBackground getStartRecording() { return animBg; }
  public RecordIconView getStartStopRecording() { return lottiePlayer; }
  public TextView getTimeLapseInfoText() { return viewTimer; }
  public Button getUploadAudioButton() { return sender; }
}
