/*
 * Exposes the podcast player sheet's views under field names that differ from the constructor's
 * argument names. Three arguments are each stored twice: end, endTime and label each fill two
 * fields. Text written through either field of such a pair therefore appears in the same TextView,
 * and reading one returns what was set through the other. getRoot() returns the rootView argument
 * as bottomSheet.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import in.quaralix.prep.views.SnappingRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding4 implements ViewBinding {
  /** The podcast screen's player sheet (activity_podcastlist), under the names its callers use. */
  @NonNull public final RelativeLayout bottomSheet;
  @NonNull public final LinearLayout headerLayout;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  /** The wheel's selected-speed label (subtitleText). */
  @NonNull public final TextView selectLabel;
  @NonNull public final ImageView rightIcon;
  @NonNull public final ImageView leftIcon;
  @NonNull public final TextView labelText;
  /** The "Now Playing" / "Buffering..." label (labelText). */
  @NonNull public final TextView statusText;
  @NonNull public final ImageView nextIcon;
  @NonNull public final ImageView prevIcon;
  @NonNull public final TextView counterText;
  @NonNull public final SnappingRecyclerView snappingList;
  @NonNull public final AppCompatSeekBar seekBar;
  @NonNull public final TextView startText;
  @NonNull public final TextView endText;
  @NonNull public final TextView durationText;
  @NonNull public final LinearLayout wheelLayout;
  /** The speed the wheel currently shows (the label view, like counterText); the podcast click copies it to selectLabel. */
  @NonNull public final TextView selectedValue;

  /**
   * Fields are matched to arguments by assignment, not by name. The durationText argument becomes
   * titleText, topTitle becomes the durationText field, and title becomes endText. Changing an
   * assignment here therefore changes which view a caller's field actually points at.
   */
  public PlayerControlsBinding4(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout constraintLayout2,
      @NonNull TextView durationText, @NonNull TextView end, @NonNull ImageView exoBack,
      @NonNull ImageView exoForward, @NonNull TextView endTime, @NonNull ImageView nextBtn,
      @NonNull ImageView previousBtn, @NonNull TextView label,
      @NonNull SnappingRecyclerView thumblist, @NonNull AppCompatSeekBar timeScrubber,
      @NonNull TextView start, @NonNull TextView title, @NonNull TextView topTitle,
      @NonNull LinearLayout topLayout, @NonNull RelativeLayout videoControlColor) {
    this.bottomSheet = rootView;
    this.headerLayout = bottomLayout;
    this.titleText = durationText;
    this.subtitleText = end;
    this.selectLabel = end;
    this.rightIcon = exoBack;
    this.leftIcon = exoForward;
    this.labelText = endTime;
    this.statusText = endTime;
    this.nextIcon = nextBtn;
    this.prevIcon = previousBtn;
    this.counterText = label;
    this.snappingList = thumblist;
    this.seekBar = timeScrubber;
    this.startText = start;
    this.endText = title;
    this.durationText = topTitle;
    this.wheelLayout = topLayout;
    this.selectedValue = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns bottomSheet, which holds the rootView argument, since no field here is named
    // rootView.
    return bottomSheet;
  }
}
