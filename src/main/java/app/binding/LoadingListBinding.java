/*
 * Holds a RelativeLayout root together with a second RelativeLayout, a ProgressBar and a
 * RecyclerView, all supplied by the caller; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  /**
   * rootView and emptyContainer are both RelativeLayout, so the compiler cannot tell if they are
   * passed in the wrong order.
   */
  public LoadingListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.progressBar = progressBar;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
