/*
 * Binds a live-class row layout made of a container, a RecyclerView, a "see all" text and a title
 * text. inflateLiveClass inflates the layout, finds the three children in order and stores them in
 * Object-typed fields together with classId 1. The typed getters at the bottom cast those fields
 * back. getRoot and getRootLayout both resolve to rootView for every classId.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

public final class LiveClassBinding implements ViewBinding {
  // Identifies which layout this binding was inflated from
  public final int classId;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as Object, so callers must cast it; getList does so and expects the View the
   * constructor received to be a RecyclerView.
   */
  @NonNull
  public final Object rvLiveclassParent;

  @NonNull
  public final Object tvLiveclassSeeall;

  @NonNull
  public final Object tvLiveclassTitle;

  @NonNull
  public final RelativeLayout llParent;

  /**
   * rootView and llParent are separate parameters, but inflateLiveClass passes the same root
   * object for both.
   */
  public LiveClassBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llParent,
      @NonNull View rvLiveclassParent, @NonNull TextView tvLiveclassSeeall,
      @NonNull TextView tvLiveclassTitle, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.llParent = llParent;
    this.rvLiveclassParent = rvLiveclassParent;
    this.tvLiveclassSeeall = tvLiveclassSeeall;
    this.tvLiveclassTitle = tvLiveclassTitle;
  }

  public static LiveClassBinding inflateLiveClass(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.recycler_item_liveclass_verticle_items, null, false);
      // The inflated root is itself the container, so it must be a RelativeLayout; otherwise this
      // cast throws ClassCastException before any child lookup.
      RelativeLayout llParent = (RelativeLayout) root;

      int id;
      missingId: {
        id = R.id.rv_liveclass_parent;
        RecyclerView rvLiveclassParent = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (rvLiveclassParent != null) {
          id = R.id.tv_liveclass_seeall;
          AppCompatTextView tvLiveclassSeeall = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
          if (tvLiveclassSeeall != null) {
            id = R.id.tv_liveclass_title;
            AppCompatTextView tvLiveclassTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (tvLiveclassTitle != null) {
              // classId 1 marks a binding produced by this factory.
              return new LiveClassBinding(llParent, llParent, rvLiveclassParent, tvLiveclassSeeall, tvLiveclassTitle, 1);
            }
          }
        }

        break missingId;
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every branch delegates to getRootLayout, so the returned view does not depend on classId.
    switch (classId) {
      default: 
        return getRootLayout();
      case 0: 
        return getRootLayout();
    }
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    switch (classId) {
      default: 
        return rootView;
      case 0: 
        return rootView;
    }
  }

  /** The row's title, "see all" link, list and container under the names the live-class rows use. */
  public AppCompatTextView getTitleText() { return (AppCompatTextView) tvLiveclassTitle; }
  /**
   * These casts succeed only if the constructor received AppCompatTextView instances. A plain
   * TextView passed to the constructor directly makes them throw ClassCastException.
   */
  public AppCompatTextView getSeeAllText() { return (AppCompatTextView) tvLiveclassSeeall; }
  public RecyclerView getList() { return (RecyclerView) rvLiveclassParent; }
  public RelativeLayout getContainerLayout() { return llParent; }
}
