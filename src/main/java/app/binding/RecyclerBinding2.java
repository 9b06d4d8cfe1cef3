/*
 * Exposes a RecyclerView and the RelativeLayout root that holds it, for a layout whose only needed
 * child is the list.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRecyclerView,
      @NonNull RecyclerView rvList) {
    // recyclerView takes the rvList argument; getRoot returns the first argument.
    this.rootView = rootView;
    this.recyclerView = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
