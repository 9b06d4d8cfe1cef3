/*
 * Holds a course tab's views: the list, its swipe-to-refresh wrapper, the no-items, no-internet
 * and progress layers, and the nested no-internet binding. Every field is final and set once by
 * the constructor.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.DualLayoutBinding;

/** Binding of fragment_all_session_mock_notes: a course's mock or lesson tab. */
public final class FragmentAllSessionMockNotesBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private, unlike the other fields, so outside code reaches the root only through getRoot.
   */
  @NonNull private final RelativeLayout rootView;
  @NonNull public final DualLayoutBinding noInternetLayout;
  @NonNull public final RelativeLayout rlContainer;
  @NonNull public final RelativeLayout rlDataContainer;
  @NonNull public final RelativeLayout rlNoInternet;
  @NonNull public final RelativeLayout rlNoitems;
  @NonNull public final RelativeLayout rlProgressLayout;
  @NonNull public final RecyclerView rvLiveClass;
  @NonNull public final SwipeRefreshLayout swipeContainer;

  /**
   * Six parameters share the RelativeLayout type, so argument order alone decides which layer each
   * field holds, and a swap compiles without complaint.
   */
  public FragmentAllSessionMockNotesBinding(@NonNull RelativeLayout rootView, @NonNull DualLayoutBinding noInternetLayout,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlDataContainer, @NonNull RelativeLayout rlNoInternet,
      @NonNull RelativeLayout rlNoitems, @NonNull RelativeLayout rlProgressLayout, @NonNull RecyclerView rvLiveClass,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.rlContainer = rlContainer;
    this.rlDataContainer = rlDataContainer;
    this.rlNoInternet = rlNoInternet;
    this.rlNoitems = rlNoitems;
    this.rlProgressLayout = rlProgressLayout;
    this.rvLiveClass = rvLiveClass;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
