/*
 * Binds a RelativeLayout root with a RecyclerView, two empty-state views, an inner RelativeLayout
 * and a TextView held as divider.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView divider;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final View emptyStateLayout;

  @NonNull public final View emptyView;

  @NonNull public final RelativeLayout contentView;

  public RecyclerHeaderBinding(@NonNull RelativeLayout re, @NonNull View emptyLayout,
      @NonNull RecyclerView rv, @NonNull View emptyState, @NonNull RelativeLayout rootView,
      @NonNull TextView labelView, @NonNull TextView txt) {
    // The parameter named rootView is not the root. The first argument, re, becomes rootView and
    // is what getRoot returns, while the fifth, named rootView, is stored in contentView. The
    // sixth, labelView, becomes divider.
    this.rootView = re;
    this.contentView = rootView;
    this.divider = labelView;
    this.recyclerView = rv;
    this.emptyView = emptyState;
    this.emptyStateLayout = emptyLayout;

  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

}
