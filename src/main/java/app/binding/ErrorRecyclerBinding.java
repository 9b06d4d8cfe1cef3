/*
 * Groups a RelativeLayout root with a nested NewsStatusBinding held as errorState, a ProgressBar
 * and a RecyclerView, as typed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ErrorRecyclerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final NewsStatusBinding errorState;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recycler;

  /**
   * Stores the four arguments without checks. A null argument is kept and only surfaces when that
   * field is used.
   */
  public ErrorRecyclerBinding(RelativeLayout rlAShortContainer, NewsStatusBinding newsStatusBinding, ProgressBar progressBar, RecyclerView recycler) {
    this.rootView = rlAShortContainer;
    this.errorState = newsStatusBinding;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
