/*
 * Binds one of two item layouts that share a RelativeLayout root, told apart by variant: 0 stores
 * an icon and an inner layout, 1 a RecyclerView and a title. The icon and layout fields are typed
 * Object, so callers cast them according to variant. inflate always builds variant 1.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemCompactBinding implements ViewBinding {
  // 0: icon and inner layout, 1: list and text
  public final int variant;

  public final RelativeLayout rootView;

  public final Object icon;

  public final Object layout;

  public ItemCompactBinding(RelativeLayout rootView, AppCompatImageView icon,
      RelativeLayout layout) {
    this.variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
  }

  public ItemCompactBinding(RelativeLayout rootView, RecyclerView layout,
      TextView title) {
    this.variant = 1;
    this.rootView = rootView;
    this.layout = layout;
    // In variant 1 the title TextView goes into the icon field and the RecyclerView into layout,
    // so icon must be cast to TextView here.
    this.icon = title;
  }

  @Override
  public View getRoot() {
    // Both branches return the same root, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public RelativeLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /** Inflates R.layout.chart3_item_compact (the summary block: a title and a two-column grid of summary items) and binds its views. */
  public static ItemCompactBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the item root and not parent; the
    // root is added by hand below. When attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_item_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById returns null for an absent id and the casts pass null through, so a missing
    // summary_list or summary_title shows up later as a null field, not here.
    return new ItemCompactBinding(
        (android.widget.RelativeLayout) root,
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.summary_list),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.summary_title));
  }
}
