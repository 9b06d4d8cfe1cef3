/*
 * Keeps a RelativeLayout root, one ProgressBar and one RecyclerView as typed fields, passed to the
 * constructor in that order, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recycler;

  public ProgressRecyclerBinding(@NonNull RelativeLayout rlAllContainer,
      @NonNull ProgressBar pbLoader, @NonNull RecyclerView notesList) {
    this.rootView = rlAllContainer;
    this.progressBar = pbLoader;
    this.recycler = notesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
