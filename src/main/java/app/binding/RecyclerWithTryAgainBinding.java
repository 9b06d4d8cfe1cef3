/*
 * Inflates fragment_recyler_with_tryagain and binds a ProgressBar, a RecyclerView and a
 * LinearLayout try-again layer under its RelativeLayout root. inflate looks up the three children
 * one after another, each check nested in the previous one. It builds the binding only once all
 * three are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

public final class RecyclerWithTryAgainBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerViewFragment;

  @NonNull public final LinearLayout tryAgainLayer;

  public RecyclerWithTryAgainBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewFragment,
      @NonNull LinearLayout tryAgainLayer) {
    this.rootView = relativeLayout;
    this.progressBar = progressBar;
    this.recyclerViewFragment = recyclerViewFragment;
    this.tryAgainLayer = tryAgainLayer;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithTryAgainBinding inflate(@NonNull LayoutInflater inflater) {

      // No parent is given, so the root comes back unattached and the caller must add it to a
      // hierarchy.
      View view = inflater.inflate(R.layout.fragment_recyler_with_tryagain, null, false);
      // id holds the id about to be looked up and moves on only after a successful find, which is
      // how the message names the right view. For example, with the bar and the list present but
      // no try_again_layer, id ends at try_again_layer.
      int id = R.id.progress_bar_id;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar_id);
      if (progressBar != null) {
        id = R.id.recycler_view_fragment;
        RecyclerView recyclerViewFragment = (RecyclerView) ViewBindings.findChildViewById(view,R.id.recycler_view_fragment);
        if (recyclerViewFragment != null) {
          id = R.id.try_again_layer;
          LinearLayout tryAgainLayer = (LinearLayout) ViewBindings.findChildViewById(view,R.id.try_again_layer);
          if (tryAgainLayer != null) {
            // The cast assumes the layout's root is a RelativeLayout, and any other class throws
            // ClassCastException here.
            return new RecyclerWithTryAgainBinding((RelativeLayout) view, progressBar, recyclerViewFragment, tryAgainLayer);
          }
        }
      }
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
