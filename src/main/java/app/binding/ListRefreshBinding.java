/*
 * Exposes a list screen's pull-to-refresh RecyclerView together with its progress bar, an
 * empty-state container and a nested toolbar binding, all under one RelativeLayout root. The
 * toolbar's views are reached through toolbarBinding, a ToolbarRefreshBinding that its own bind
 * method builds, not through fields of this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ToolbarRefreshBinding toolbarBinding;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ListRefreshBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ToolbarRefreshBinding header, @NonNull LinearLayout llLo,
      @NonNull ProgressBar pbLoader, @NonNull RelativeLayout rlRecyclerView,
      @NonNull RecyclerView rvSearchQuestions,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // header is stored as toolbarBinding, llLo as emptyContainer, pbLoader as progress and
    // rvSearchQuestions as recyclerView.
    this.rootView = rootView;
    this.toolbarBinding = header;
    this.emptyContainer = llLo;
    this.progress = pbLoader;
    this.recyclerView = rvSearchQuestions;
    this.swipeRefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
