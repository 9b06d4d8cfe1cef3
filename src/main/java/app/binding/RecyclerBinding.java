/*
 * Holds a RelativeLayout root and the single RecyclerView inside it, as passed to the constructor.
 * getRoot returns the root for the caller to attach or display.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  public RecyclerBinding(@NonNull RelativeLayout rlFragmentGuideData,
      @NonNull RecyclerView rvGuideData) {
    this.rootView = rlFragmentGuideData;
    this.recyclerView = rvGuideData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
