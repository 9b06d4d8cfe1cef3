/*
 * Holds the views of a live course's overview tab: a data container with its list, a progress
 * layer and a no-internet layer. The caller passes all of them in, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_live_class_detail: a live course's overview tab. */
public final class LiveClassDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * rootView is private, unlike the other fields, so callers reach the root only through getRoot.
   */
  @NonNull private final RelativeLayout rootView;
  /**
   * noInternetLayout is held as a DualLayoutBinding rather than a View, so the no-internet views
   * are reached through that object.
   */
  @NonNull public final DualLayoutBinding noInternetLayout;
  @NonNull public final RelativeLayout rlDataContainer;
  @NonNull public final RelativeLayout rlNoInternet;
  @NonNull public final RelativeLayout rlProgressLayout;
  @NonNull public final RecyclerView rvLiveclassDetails;

  public LiveClassDetailBinding(@NonNull RelativeLayout rootView, @NonNull DualLayoutBinding noInternetLayout,
      @NonNull RelativeLayout rlDataContainer, @NonNull RelativeLayout rlNoInternet,
      @NonNull RelativeLayout rlProgressLayout, @NonNull RecyclerView rvLiveclassDetails) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.rlDataContainer = rlDataContainer;
    this.rlNoInternet = rlNoInternet;
    this.rlProgressLayout = rlProgressLayout;
    this.rvLiveclassDetails = rvLiveclassDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
