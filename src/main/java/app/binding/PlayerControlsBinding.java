/*
 * Abstract data-binding class for a control row with a seek bar, several button containers and
 * four text labels. Unlike the ViewBinding classes, it extends ViewDataBinding. The constructor
 * forwards the framework arguments to the superclass and stores the views. The two overrides
 * declare that the class accepts no bindable variables and reacts to no observable field changes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Seek bar row with play and download actions.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
  @androidx.annotation.NonNull public final LinearLayout rateButton;

  @androidx.annotation.NonNull public final ConstraintLayout controlsLayout;

  @androidx.annotation.NonNull public final ConstraintLayout btnPlayPause;

  @androidx.annotation.NonNull public final FrameLayout rightButton;

  @androidx.annotation.NonNull public final LinearLayout speedPanel;

  @androidx.annotation.NonNull public final SeekBar seekBar;

  @androidx.annotation.NonNull public final TextView durationText;

  @androidx.annotation.NonNull public final TextView seekBarPanel;

  @androidx.annotation.NonNull public final TextView speedText;

  @androidx.annotation.NonNull public final TextView positionText;

  /**
   * bindingComponent, root and localFieldCount go straight to ViewDataBinding; the remaining
   * arguments are views in a fixed positional order.
   */
  public PlayerControlsBinding(final Object bindingComponent, final View root,
      final int localFieldCount,
      @androidx.annotation.NonNull final Guideline guideline,
      @androidx.annotation.NonNull final LinearLayout buttonsLayout,
      @androidx.annotation.NonNull final ConstraintLayout btnDownload,
      @androidx.annotation.NonNull final ConstraintLayout btnPlayPause,
      @androidx.annotation.NonNull final FrameLayout frameLayout,
      @androidx.annotation.NonNull final LinearLayout rootLayout,
      @androidx.annotation.NonNull final SeekBar seekBar,
      @androidx.annotation.NonNull final TextView labelText,
      @androidx.annotation.NonNull final TextView txtName,
      @androidx.annotation.NonNull final TextView tvPlayTime,
      @androidx.annotation.NonNull final TextView tvDuration) {
    // The superclass constructor must run first, as Java requires, before any field is assigned.
    super(bindingComponent, root, localFieldCount);
    // Several fields take arguments with different parameter names: rateButton gets buttonsLayout,
    // controlsLayout gets btnDownload, rightButton gets frameLayout and speedPanel gets
    // rootLayout.
    this.rateButton = buttonsLayout;
    this.controlsLayout = btnDownload;
    this.btnPlayPause = btnPlayPause;
    this.rightButton = frameLayout;
    this.speedPanel = rootLayout;
    this.seekBar = seekBar;
    // Text fields are filled as follows: durationText gets txtName, seekBarPanel gets labelText,
    // speedText gets tvPlayTime and positionText gets tvDuration. Go by these assignments rather
    // than the names when wiring text.
    this.durationText = txtName;
    this.seekBarPanel = labelText;
    this.speedText = tvPlayTime;
    this.positionText = tvDuration;
  }

    /**
     * Returning false tells the data-binding framework that no variable is accepted, whatever
     * variableId and value are.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Returning false means no observed field change ever marks the binding for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
