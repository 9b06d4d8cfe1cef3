/*
 * Binds a chart block with a RelativeLayout root: a text view, an MPAndroidChart line chart, the
 * chart's container, a vertical caption, a second caption and a value text view. inflate() builds
 * the layout and optionally attaches it to a parent. It then looks up each child by id and passes
 * them to the constructor in a fixed order.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;

import in.quaralix.prep.views.VerticalTextView;
import androidx.viewbinding.ViewBinding;

public final class ChartBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatTextView titleView;

  public final LineChart chart;

  public final RelativeLayout chartContainer;

  public final VerticalTextView verticalText;

  public final AppCompatTextView subtitleView;

  public final TextView valueView;

  public ChartBinding(RelativeLayout rootView, AppCompatTextView titleView,
      LineChart chart, RelativeLayout chartContainer,
      VerticalTextView verticalText, AppCompatTextView subtitleView,
      TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.verticalText = verticalText;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.chart3_chart (the waterfall block: a title, a no-data placeholder and a percentile line chart with its axis captions) and binds its views. */
  public static ChartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent without adding it yet. Parent may be null only when attachToParent is false,
    // since it is dereferenced below otherwise.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_chart, parent, false);
    // Adding the view after inflation keeps root pointing at the inflated layout. Inflating with
    // attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each child is looked up with findViewById and not checked, so an id absent from the inflated
    // layout leaves its field null. Note the mapping: titleView takes percentile_empty,
    // verticalText takes percentile_axis_y and subtitleView takes percentile_axis_x.
    return new ChartBinding(
        (android.widget.RelativeLayout) root,
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.percentile_empty),
        (com.github.mikephil.charting.charts.LineChart) root.findViewById(in.quaralix.prep.R.id.percentile_chart),
        (android.widget.RelativeLayout) root.findViewById(in.quaralix.prep.R.id.percentile_container),
        (in.quaralix.prep.views.VerticalTextView) root.findViewById(in.quaralix.prep.R.id.percentile_axis_y),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.percentile_axis_x),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.percentile_value));
  }
}
