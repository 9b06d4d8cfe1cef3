/*
 * Inflates and binds the section-wise block: inflate builds the view tree, optionally adds it to a
 * parent, and passes the views it finds by ID to the constructor, which keeps the progress ring,
 * two recycler lists and three texts as fields. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.CircularIndicatorProgressBar;
import in.quaralix.prep.utils.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

public final class CircularProgressBinding implements ViewBinding {
  public final RelativeLayout root;

  public final CircularIndicatorProgressBar progress;

  public final RecyclerView list1;

  public final RecyclerView list2;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public CircularProgressBinding(
      RelativeLayout root,
      CircularIndicatorProgressBar progress,
      RelativeLayout layout,
      RelativeLayout layout2,
      RecyclerView list,
      RecyclerView list2,
      NestedScrollableHost host,
      TextView text1,
      TextView text2,
      TextView text3,
      TextView text4
  ) {
    this.root = root;
    this.progress = progress;
    this.list1 = list;
    this.list2 = list2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates R.layout.chart3_circular_progress (the section-wise block: a progress ring with score texts, a legend and section rows) and binds its views. */
  public static CircularProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still uses parent for the root's layout params but leaves
    // adding to the next step; with attachToParent true, parent must be non-null or addView fails.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_circular_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments go by position: section_legend becomes list1, section_rows becomes list2, and
    // section_desc, section_score and section_title become text1 to text3; the ring layout, legend
    // layout, host and section_note views are passed but not kept. findViewById yields null for an
    // absent ID with no check here, and a view of another class makes its cast throw
    // ClassCastException.
    return new CircularProgressBinding(
        (android.widget.RelativeLayout) root,
        (in.quaralix.prep.views.CircularIndicatorProgressBar) root.findViewById(in.quaralix.prep.R.id.section_progress),
        (android.widget.RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section_ring_layout),
        (android.widget.RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section_legend_layout),
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.section_legend),
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.section_rows),
        (in.quaralix.prep.utils.NestedScrollableHost) root.findViewById(in.quaralix.prep.R.id.section_host),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.section_desc),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.section_score),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.section_title),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.section_note));
  }
}
