/*
 * Holds a RelativeLayout root and two text views, tvCount and tvBelowGraph. Both are typed Object
 * so the first constructor can take any View. The variant field records which constructor, or
 * which caller-chosen value, built the object.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;

  public final RelativeLayout rootView;

  public final Object tvBelowGraph;

  public final Object tvCount;

  /**
   * Variant is whatever the caller passes; the view arguments come in the order tvCount, then
   * tvBelowGraph.
   */
  public DualTextBinding(RelativeLayout rootView, View tvCount, View tvBelowGraph, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvBelowGraph = tvBelowGraph;
  }

  @Override
  public View getRoot() {
    // Every branch, like every branch of getRootLayout(), returns the same stored root, so the
    // result does not depend on variant.
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public RelativeLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Fixes variant at 2 and takes tvBelowGraph before tvCount, the reverse of the first
   * constructor's order, so check which overload a call resolves to.
   */
  public DualTextBinding(RelativeLayout rootView,
      AppCompatTextView tvBelowGraph, AppCompatTextView tvCount) {
    this.variant = 2;
    this.rootView = rootView;
    this.tvBelowGraph = tvBelowGraph;
    this.tvCount = tvCount;
  }
}
