/*
 * Binds a list screen with a RelativeLayout root: a SwipeRefreshLayout, its RecyclerView and four
 * inner RelativeLayouts. The constructor takes nine arguments, including a nested
 * DualLayoutBinding, and maps them by position onto the fields. getRoot returns the first
 * argument.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RelativeLayout descriptionGrey;

  @NonNull public final RelativeLayout lastRecycler;

  @NonNull public final RelativeLayout editProfileWrapper;

  @NonNull public final RelativeLayout container;

  @NonNull public final RecyclerView recyclerViewFragment;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  public SwipeRecyclerBinding(@NonNull RelativeLayout rlFragmentNotesArtocles,
                              @NonNull DualLayoutBinding layout, @NonNull RelativeLayout llEmptyContainer,
                              @NonNull RelativeLayout rlDescriptionGrey, @NonNull RelativeLayout llLastRecycler,
                              @NonNull RelativeLayout llEditprofileWrapper, @NonNull RelativeLayout rlContainer,
                              @NonNull RecyclerView recyclerViewFragment, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rlFragmentNotesArtocles;
    // descriptionGrey, lastRecycler, editProfileWrapper and container take the fourth to seventh
    // arguments in that order. All are RelativeLayout, so a call that reorders them compiles and
    // moves each field to another view.
    this.descriptionGrey = rlDescriptionGrey;
    this.lastRecycler = llLastRecycler;
    this.editProfileWrapper = llEditprofileWrapper;
    this.container = rlContainer;
    this.recyclerViewFragment = recyclerViewFragment;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
