/*
 * Declares an abstract data-binding base for a video call screen, holding thirty views and one
 * nested ChatTopBinding in final fields. inflate asks DataBindingUtil for the layout with no
 * parent and returns whatever binding the registered mapper creates for it. That binding's
 * constructor passes everything here, where each part is stored. This base handles no binding
 * variables and no observable field changes, and setVisibleState is the one abstract method a
 * subclass must implement.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldoublem.loadingviewlib.view.LVCircularJump;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

import in.quaralix.prep.ui.component.videocall.views.ParticipantListLayout;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

public abstract class VideoCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final RelativeLayout micContainer;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout cameraContainer;

  @NonNull
  public final FloatingActionButton endCallButton;

  @NonNull
  public final ImageView switchCameraIcon;

  /**
   * A ChatTopBinding, whose layoutKind tells whether its Object fields hold the list-layout or the
   * chat-layout views; cast them by that value.
   */
  @NonNull
  public final ChatTopBinding chatPanel;

  @NonNull
  public final CircularIndicatorProgressBar progressIndicator;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatCheckBox muteCheckBox;

  @NonNull
  public final RelativeLayout handContainer;

  @NonNull
  public final AppCompatCheckBox videoCheckBox;

  @NonNull
  public final RelativeLayout screenShareContainer;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final LVCircularRing ringAnimation;

  @NonNull
  public final LVCircularJump jumpAnimation;

  @NonNull
  public final AppCompatImageView raiseHandIcon;

  @NonNull
  public final FloatingActionButton recordButton;

  @NonNull
  public final AppCompatCheckBox recordCheckBox;

  @NonNull
  public final RelativeLayout participantsContainer;

  @NonNull
  public final AppCompatCheckBox pinCheckBox;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ParticipantListLayout participantList;

  @NonNull
  public final RelativeLayout reactionContainer;

  @NonNull
  public final RelativeLayout networkContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout settingsContainer;

  @NonNull
  public final RelativeLayout moreContainer;

  @NonNull
  public final FrameLayout pipFrame;

  /**
   * The three leading arguments go to ViewDataBinding unchanged, and _localFieldCount sizes its
   * set of observed local fields. Two LVCircularJump arguments (jumpAnimation, debugMenuButton),
   * four AppCompatCheckBox arguments and many RelativeLayout arguments sit in sequence, so
   * positions must match this signature.
   */
  public VideoCallBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout controlsContainer,
      @NonNull RelativeLayout micContainer, @NonNull ConstraintLayout videoContainer,
      @NonNull View dividerView, @NonNull RelativeLayout cameraContainer,
      @NonNull FloatingActionButton endCallButton, @NonNull ImageView switchCameraIcon,
      @NonNull ChatTopBinding chatPanel, @NonNull CircularIndicatorProgressBar progressIndicator,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatCheckBox muteCheckBox,
      @NonNull RelativeLayout handContainer, @NonNull AppCompatCheckBox videoCheckBox,
      @NonNull RelativeLayout screenShareContainer, @NonNull AppCompatImageView micIcon,
      @NonNull AppCompatImageView cameraIcon, @NonNull LVCircularRing ringAnimation,
      @NonNull LVCircularJump jumpAnimation, @NonNull LVCircularJump debugMenuButton,
      @NonNull AppCompatImageView raiseHandIcon, @NonNull FloatingActionButton recordButton,
      @NonNull AppCompatCheckBox recordCheckBox, @NonNull AppCompatImageView swipeSeenIcon,
      @NonNull RelativeLayout participantsContainer, @NonNull AppCompatCheckBox pinCheckBox,
      @NonNull FrameLayout videoFrame, @NonNull ParticipantListLayout participantList,
      @NonNull RelativeLayout reactionContainer, @NonNull RelativeLayout networkContainer,
      @NonNull LinearLayout bottomBar, @NonNull RelativeLayout settingsContainer,
      @NonNull RelativeLayout moreContainer, @NonNull FrameLayout pipFrame,
      @NonNull AppCompatTextView chatCountText) {
    // Java requires the super call first; ViewDataBinding keeps _root as the view its getRoot
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsContainer = controlsContainer;
    this.micContainer = micContainer;
    this.videoContainer = videoContainer;
    this.dividerView = dividerView;
    this.cameraContainer = cameraContainer;
    this.endCallButton = endCallButton;
    this.switchCameraIcon = switchCameraIcon;
    this.chatPanel = chatPanel;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
    this.muteCheckBox = muteCheckBox;
    this.handContainer = handContainer;
    this.videoCheckBox = videoCheckBox;
    this.screenShareContainer = screenShareContainer;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.ringAnimation = ringAnimation;
    this.jumpAnimation = jumpAnimation;
    this.raiseHandIcon = raiseHandIcon;
    this.recordButton = recordButton;
    this.recordCheckBox = recordCheckBox;
    this.participantsContainer = participantsContainer;
    this.pinCheckBox = pinCheckBox;
    this.videoFrame = videoFrame;
    this.participantList = participantList;
    this.reactionContainer = reactionContainer;
    this.networkContainer = networkContainer;
    this.bottomBar = bottomBar;
    this.settingsContainer = settingsContainer;
    this.moreContainer = moreContainer;
    this.pipFrame = pipFrame;
  }

  public abstract void setVisibleState(@Nullable Boolean visibleState);

  public static final int DEFAULT_STATE = 0;

    /**
     * Returning false tells the caller the variable id was not handled; with this body, no id is
     * handled.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returning false means no change to an observed field requests a rebind, so nothing is
     * rebound in response to such changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Inflates videocall_activity_stage through the data-binding mapper (StageNativeActivity's screen). */
    public static VideoCallBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with false gives the root no parent-based layout params. The generic
        // result is inferred as VideoCallBinding, so a different binding class for this layout
        // would fail with ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, in.quaralix.prep.R.layout.videocall_activity_stage, null, false);
    }
}
