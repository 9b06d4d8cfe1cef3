/*
 * Holds the views of a progress screen with a RelativeLayout root. These are a circular progress
 * bar inside a RelativeLayout, a results RecyclerView, and title, description and progress text
 * views. The constructor stores the references it is given, and getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.CircularIndicatorProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CircularIndicatorProgressBar pbLoader;

  public final RelativeLayout rlAskProgress;

  public final RecyclerView rvAskResult;

  public final TextView tvAskDescription;

  public final TextView tvAskTitle;

  public final TextView tvProgress;

  /**
   * The three TextView arguments come last, in the order description, title, progress; a call that
   * swaps them still compiles.
   */
  public ProgressBinding(RelativeLayout rootView,
      CircularIndicatorProgressBar pbLoader, RelativeLayout rlAskProgress,
      RecyclerView rvAskResult, TextView tvAskDescription,
      TextView tvAskTitle, TextView tvProgress) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
    this.rlAskProgress = rlAskProgress;
    this.rvAskResult = rvAskResult;
    this.tvAskDescription = tvAskDescription;
    this.tvAskTitle = tvAskTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
