/*
 * Data-binding class for a video player screen. It gives named fields for the player's surface,
 * play and pause icons, progress bar, caption, panels and two nested bindings, and it is inflated
 * through DataBindingUtil. setVariable and onFieldChange both return false, so the binding accepts
 * no layout variables and reacts to no observable field changes. Callers drive the views directly
 * through these fields. The constructor hands the binding component, root and local field count to
 * ViewDataBinding before filling the fields.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static initializer below rather than at the declaration.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout controlsPanel;

  @NonNull
  public final RelativeLayout bodyPanel;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LiveIndicatorBinding statusView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final PlayerControlsBinding playbackControls;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout playerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Several parameters are renamed: bottomEmpty and bottomSend become leftIcon and rightIcon,
   * controlsRoot becomes bodyPanel, thumbnail becomes badge, and subtitles becomes overlay.
   */
  public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, ImageView bottomEmpty, ImageView bottomSend,
      RelativeLayout controlsPanel, RelativeLayout controlsRoot, TextView label,
      LiveIndicatorBinding liveIndicator, ProgressBar progressBar, ImageView thumbnail,
      LinearLayout actionsContainer, PlayerControlsBinding playerControls, FrameLayout subtitles,
      ImageView playButton, ImageView pauseButton, SurfaceView videoSurface, LinearLayout actions1,
      LinearLayout actions2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.leftIcon = bottomEmpty;
    this.rightIcon = bottomSend;
    this.controlsPanel = controlsPanel;
    this.bodyPanel = controlsRoot;
    this.caption = label;
    this.statusView = liveIndicator;
    this.progress = progressBar;
    this.badge = thumbnail;
    this.footer = actionsContainer;
    this.playbackControls = playerControls;
    this.overlay = subtitles;
    this.playIcon = playButton;
    this.pauseIcon = pauseButton;
    this.surface = videoSurface;
    // actions takes actions2; actions1 is the header bar.
    this.actions = actions2;
    this.header = actions1;
    // playerLayout holds the same RelativeLayout as controlsPanel, so a change made through either
    // field affects one view.
    this.playerLayout = controlsPanel;
  }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data-binding framework that this variable id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Inflates ivs_video_player_activity through the data-binding mapper (ElmeVioActivity's screen). */
    public static PlayerBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached; the generic return
        // type is inferred as PlayerBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, in.quaralix.prep.R.layout.ivs_video_player_activity, null, false);
    }
}
