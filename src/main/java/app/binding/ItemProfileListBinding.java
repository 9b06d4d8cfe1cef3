/*
 * Holds a list section made of a LinearLayout root, a nested ErrorStateBinding and a RecyclerView.
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ErrorStateBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The errorLayout argument is stored as headerBinding and recycler_view as recyclerView.
   */
  public ItemProfileListBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorStateBinding errorLayout, @NonNull RecyclerView recycler_view) {
    this.rootView = rootView;
    this.headerBinding = errorLayout;
    this.recyclerView = recycler_view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
