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

/**
 * Binding for a player controls layout rooted at a RelativeLayout. Fields are final and non-null,
 * and are set once.
 */
public final class PlayerControlsBinding4 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout constraintLayout2;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView exoBack;

  @NonNull
  public final ImageView exoForward;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView previousBtn;

  @NonNull
  public final TextView start;

  @NonNull
  public final SnappingRecyclerView thumblist;

  @NonNull
  public final AppCompatSeekBar timeScrubber;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTitle;

  /**
   * Parameter order differs from field order. end is followed by exoBack, exoForward and only then
   * endTime; label comes after previousBtn; start follows timeScrubber; topTitle precedes
   * topLayout. Most arguments are TextView or ImageView, so a misordered call compiles but binds
   * the wrong views.
   */
  public PlayerControlsBinding4(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout constraintLayout2,
      @NonNull TextView durationText, @NonNull TextView end, @NonNull ImageView exoBack,
      @NonNull ImageView exoForward, @NonNull TextView endTime, @NonNull ImageView nextBtn,
      @NonNull ImageView previousBtn, @NonNull TextView label,
      @NonNull SnappingRecyclerView thumblist, @NonNull AppCompatSeekBar timeScrubber,
      @NonNull TextView start, @NonNull TextView title, @NonNull TextView topTitle,
      @NonNull LinearLayout topLayout, @NonNull RelativeLayout videoControlColor) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.constraintLayout2 = constraintLayout2;
    this.durationText = durationText;
    this.end = end;
    this.endTime = endTime;
    this.exoBack = exoBack;
    this.exoForward = exoForward;
    this.label = label;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.start = start;
    this.thumblist = thumblist;
    this.timeScrubber = timeScrubber;
    this.title = title;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
  }

  /**
   * Returns the rootView given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
