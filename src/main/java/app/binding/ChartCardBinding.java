/*
 * Inflates a chart card layout and keeps its views in final fields, among them a BarChart, a
 * RecyclerView, a CardView and several text and image views. inflate builds the tree and attaches
 * it to the parent only when asked. It then passes each looked-up view to the constructor, and
 * getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

public final class ChartCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView chartCard;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final BarChart barChart;

  /**
   * Arguments are positional, and several share a type (two CardView, two RelativeLayout, two
   * AppCompatTextView), so swapped arguments still compile and bind the wrong view; keep the order
   * inflate uses.
   */
  public ChartCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView chartContainer,
      @NonNull CardView chartCard, @NonNull AppCompatTextView titleText,
      @NonNull ImageView iconImage, @NonNull RelativeLayout contentContainer,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView valueText,
      @NonNull TextView captionText, @NonNull BarChart barChart) {
    this.rootView = rootView;
    this.chartCard = chartCard;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentContainer = contentContainer;
    this.itemList = itemList;
    this.valueText = valueText;
    this.captionText = captionText;
    this.barChart = barChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.chart3_chart_card (the vertical-bar-group block: a title, a no-data placeholder, a bar chart with a swipe hint card, and a legend list) and binds its views. */
  public static ChartCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it, and false
    // leaves the root unattached. parent may be null as long as attachToParent is false.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_chart_card, parent, false);
    // Attaching here rather than passing true above keeps root as the inflated layout, because
    // inflate with true would return the parent instead. parent must be non-null on this path, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ids do not follow the field names: chartCard gets vbar_hint_card, titleText gets
    // vbar_empty, iconImage gets vbar_hint_icon and valueText gets vbar_hint_text. findViewById
    // returns null for an id it cannot find, and each cast throws ClassCastException if the view
    // has another class.
    return new ChartCardBinding(
        (android.widget.RelativeLayout) root,
        (androidx.cardview.widget.CardView) root.findViewById(in.quaralix.prep.R.id.vbar_chart_container),
        (androidx.cardview.widget.CardView) root.findViewById(in.quaralix.prep.R.id.vbar_hint_card),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.vbar_empty),
        (android.widget.ImageView) root.findViewById(in.quaralix.prep.R.id.vbar_hint_icon),
        (android.widget.RelativeLayout) root.findViewById(in.quaralix.prep.R.id.vbar_content),
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.vbar_legend),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.vbar_hint_text),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.vbar_caption),
        (com.github.mikephil.charting.charts.BarChart) root.findViewById(in.quaralix.prep.R.id.vbar_chart));
  }
}
