/*
 * Holds references to a RelativeLayout root, a container layout, a DelayedRecyclerView and a
 * background view, and getRoot() returns the root. The constructor is the only way to fill it, so
 * the caller must already have found each view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import in.quaralix.prep.obviren.utils.DelayedRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DelayedRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final DelayedRecyclerView recyclerView;

  @NonNull
  public final View viewBackground;

  /**
   * bindDelayIcon and bindDelayTxtIv are required arguments but are assigned to no field, so they
   * cannot be read back from this binding.
   */
  public DelayedRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bindDelayIcon, @NonNull AppCompatImageView bindDelayTxtIv,
      @NonNull RelativeLayout containerLayout, @NonNull DelayedRecyclerView recyclerView,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
