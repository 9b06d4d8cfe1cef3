/*
 * Binds the table-group block: inflate builds the layout, optionally adds it to a parent, and
 * passes three looked-up views with variant 0 to the constructor. The views are kept as untyped
 * fields, and getRoot and getContent return the RelativeLayout root for every variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
  // Layout variant this binding was created for
  public final int type;

  public final RelativeLayout root;

  /**
   * Fields are typed Object, so callers cast them: after inflate, first is the title TextView,
   * second the ViewPager2 and third the TabLayout.
   */
  public final Object first;

  public final Object second;

  public final Object third;

  public RootLayoutBinding(
      final RelativeLayout root,
      final View view,
      final ViewGroup group,
      final View view2,
      final int type_
  ) {
    this.type = type_;
    this.root = root;
    this.first = view;
    this.second = group;
    this.third = view2;
  }

  @Override
  public View getRoot() {
    switch (this.type){
      case 0: return getContent();
      default: return getContent();
    }
  }

  public RelativeLayout getContent() {
    switch (this.type) {
      case 0: return root;
      default: return root;
    }
  }

  /** Inflates R.layout.chart3_root_layout (the table-group block: a title, tabs and a pager of tables) and binds its views. */
  public static RootLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; an ID that is not found gives
    // a null field and raises no error.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_root_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RootLayoutBinding(
        (android.widget.RelativeLayout) root,
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.group_title),
        (androidx.viewpager2.widget.ViewPager2) root.findViewById(in.quaralix.prep.R.id.group_pager),
        (com.google.android.material.tabs.TabLayout) root.findViewById(in.quaralix.prep.R.id.group_tabs),
        0);
  }
}
