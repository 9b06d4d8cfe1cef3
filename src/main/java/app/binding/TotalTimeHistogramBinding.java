/*
 * Binds an already-inflated histogram view tree. bind() looks up thirty-four required child views
 * by id in a fixed order and fails on the first one that is absent. Successful lookups flow into
 * the constructor, which keeps twenty of them plus the root in public final fields. Callers use
 * these fields to reach the bar list, axis labels, point markers and the two total-time values.
 * getRoot() returns the view passed to bind(), cast to RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.views.VerticalTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TotalTimeHistogramBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnPlayTrackerInitial;

  @NonNull
  public final LinearLayoutCompat llTotalTimeLayout;

  @NonNull
  public final RelativeLayout rlXaxisLayout;

  @NonNull
  public final RecyclerView rvHistogramBarList;

  /**
   * Point labels start at tvPoint2. tvPoint1 is looked up in bind() and must exist, but it has no
   * field here, while the marker views run from viewPoint1 to viewPoint6.
   */
  @NonNull
  public final AppCompatTextView tvPoint2;

  @NonNull
  public final AppCompatTextView tvPoint3;

  @NonNull
  public final AppCompatTextView tvPoint4;

  @NonNull
  public final AppCompatTextView tvPoint5;

  @NonNull
  public final AppCompatTextView tvPoint6;

  @NonNull
  public final AppCompatTextView tvTotalTimeTopperValue;

  @NonNull
  public final AppCompatTextView tvTotalTimeYouValue;

  @NonNull
  public final AppCompatTextView tvXaxisLabel;

  /**
   * VerticalTextView is a custom view class from the views package, and bind() casts to it. The
   * layout must therefore declare that type or a subclass of it.
   */
  @NonNull
  public final VerticalTextView tvYaxisLabel;

  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewPoint3;

  @NonNull
  public final View viewPoint4;

  @NonNull
  public final View viewPoint5;

  @NonNull
  public final View viewPoint6;

  @NonNull
  public final View viewXaxis;

  /**
   * Takes the root plus thirty-four views in bind()'s lookup order and keeps twenty. bind() also
   * requires the two indicator images, rlItem1 to rlItem6, the popup parent, both total-time
   * panels, tvPoint1 and both headings, but none of these is stored.
   */
  public TotalTimeHistogramBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnPlayTrackerInitial,
      @NonNull AppCompatImageView ivTotalTimeTopperIndicator,
      @NonNull AppCompatImageView ivTotalTimeYouIndicator,
      @NonNull LinearLayoutCompat llTotalTimeLayout, @NonNull RelativeLayout rlItem1,
      @NonNull RelativeLayout rlItem2, @NonNull RelativeLayout rlItem3,
      @NonNull RelativeLayout rlItem4, @NonNull RelativeLayout rlItem5,
      @NonNull RelativeLayout rlItem6, @NonNull RelativeLayout rlPopupParentLayout,
      @NonNull RelativeLayout rlTotalTimeTopper, @NonNull RelativeLayout rlTotalTimeYou,
      @NonNull RelativeLayout rlXaxisLayout, @NonNull RecyclerView rvHistogramBarList,
      @NonNull AppCompatTextView tvPoint1, @NonNull AppCompatTextView tvPoint2,
      @NonNull AppCompatTextView tvPoint3, @NonNull AppCompatTextView tvPoint4,
      @NonNull AppCompatTextView tvPoint5, @NonNull AppCompatTextView tvPoint6,
      @NonNull AppCompatTextView tvTotalTimeTopperHeading,
      @NonNull AppCompatTextView tvTotalTimeTopperValue,
      @NonNull AppCompatTextView tvTotalTimeYouHeading, @NonNull AppCompatTextView tvTotalTimeYouValue,
      @NonNull AppCompatTextView tvXaxisLabel, @NonNull VerticalTextView tvYaxisLabel,
      @NonNull View viewPoint1, @NonNull View viewPoint2, @NonNull View viewPoint3,
      @NonNull View viewPoint4, @NonNull View viewPoint5, @NonNull View viewPoint6,
      @NonNull View viewXaxis) {
    this.rootView = rootView;
    this.btnPlayTrackerInitial = btnPlayTrackerInitial;
    this.llTotalTimeLayout = llTotalTimeLayout;
    this.rlXaxisLayout = rlXaxisLayout;
    this.rvHistogramBarList = rvHistogramBarList;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvPoint4 = tvPoint4;
    this.tvPoint5 = tvPoint5;
    this.tvPoint6 = tvPoint6;
    this.tvTotalTimeTopperValue = tvTotalTimeTopperValue;
    this.tvTotalTimeYouValue = tvTotalTimeYouValue;
    this.tvXaxisLabel = tvXaxisLabel;
    this.tvYaxisLabel = tvYaxisLabel;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewPoint3 = viewPoint3;
    this.viewPoint4 = viewPoint4;
    this.viewPoint5 = viewPoint5;
    this.viewPoint6 = viewPoint6;
    this.viewXaxis = viewXaxis;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout cast from the view that was handed to bind().
    return rootView;
  }

  /**
   * Creates no views and only searches the tree it is given. ViewBindings.findChildViewById
   * returns null rather than throwing when an id is absent, so the null checks below are what turn
   * an absent view into an error.
   */
  @NonNull
  public static TotalTimeHistogramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step assigns id before searching, so when a check breaks out, id already names the
      // view that was missing. Moving an assignment after its lookup would report the previous
      // view instead.
      id = R.id.btn_play_tracker_initial;
      // The cast runs before the null check, so a view with this id but another class throws
      // ClassCastException, not the missing-view exception.
      AppCompatButton btnPlayTrackerInitial = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTrackerInitial == null) {
        break missingId;
      }

      // Both indicator images are required here even though the constructor keeps neither of them.
      id = R.id.iv_total_time_topper_indicator;
      AppCompatImageView ivTotalTimeTopperIndicator =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalTimeTopperIndicator == null) {
        break missingId;
      }

      id = R.id.iv_total_time_you_indicator;
      AppCompatImageView ivTotalTimeYouIndicator =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTotalTimeYouIndicator == null) {
        break missingId;
      }

      id = R.id.ll_total_time_layout;
      LinearLayoutCompat llTotalTimeLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTotalTimeLayout == null) {
        break missingId;
      }

      // rl_item1 to rl_item6 are checked in ascending order. If rl_item2 and rl_item5 are both
      // absent, the message names rl_item2 and rl_item5 is never examined.
      id = R.id.rl_item1;
      RelativeLayout rlItem1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item2;
      RelativeLayout rlItem2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item3;
      RelativeLayout rlItem3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.rl_item4;
      RelativeLayout rlItem4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem4 == null) {
        break missingId;
      }

      id = R.id.rl_item5;
      RelativeLayout rlItem5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem5 == null) {
        break missingId;
      }

      id = R.id.rl_item6;
      RelativeLayout rlItem6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItem6 == null) {
        break missingId;
      }

      id = R.id.rl_popup_parent_layout;
      RelativeLayout rlPopupParentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPopupParentLayout == null) {
        break missingId;
      }

      id = R.id.rl_total_time_topper;
      RelativeLayout rlTotalTimeTopper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTotalTimeTopper == null) {
        break missingId;
      }

      id = R.id.rl_total_time_you;
      RelativeLayout rlTotalTimeYou = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTotalTimeYou == null) {
        break missingId;
      }

      id = R.id.rl_xaxis_layout;
      RelativeLayout rlXaxisLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlXaxisLayout == null) {
        break missingId;
      }

      // The cast accepts any RecyclerView subclass declared in the layout under this id.
      id = R.id.rv_histogram_bar_list;
      RecyclerView rvHistogramBarList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistogramBarList == null) {
        break missingId;
      }

      // tv_point1 is checked here although no field keeps it, so removing it from the layout still
      // makes bind() fail.
      id = R.id.tv_point1;
      AppCompatTextView tvPoint1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point2;
      AppCompatTextView tvPoint2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point3;
      AppCompatTextView tvPoint3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_point4;
      AppCompatTextView tvPoint4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint4 == null) {
        break missingId;
      }

      id = R.id.tv_point5;
      AppCompatTextView tvPoint5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint5 == null) {
        break missingId;
      }

      id = R.id.tv_point6;
      AppCompatTextView tvPoint6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint6 == null) {
        break missingId;
      }

      id = R.id.tv_total_time_topper_heading;
      AppCompatTextView tvTotalTimeTopperHeading =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeTopperHeading == null) {
        break missingId;
      }

      id = R.id.tv_total_time_topper_value;
      AppCompatTextView tvTotalTimeTopperValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeTopperValue == null) {
        break missingId;
      }

      id = R.id.tv_total_time_you_heading;
      AppCompatTextView tvTotalTimeYouHeading =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeYouHeading == null) {
        break missingId;
      }

      id = R.id.tv_total_time_you_value;
      AppCompatTextView tvTotalTimeYouValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeYouValue == null) {
        break missingId;
      }

      // The two axis labels are cast to different classes, AppCompatTextView and VerticalTextView,
      // so swapping their types in the layout breaks bind().
      id = R.id.tv_xaxis_label;
      AppCompatTextView tvXaxisLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXaxisLabel == null) {
        break missingId;
      }

      id = R.id.tv_yaxis_label;
      VerticalTextView tvYaxisLabel = (VerticalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYaxisLabel == null) {
        break missingId;
      }

      // view_point1 to view_point6 and view_xaxis are taken without a cast, so they only need to
      // exist and any View subclass is accepted.
      id = R.id.view_point1;
      View viewPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint1 == null) {
        break missingId;
      }

      id = R.id.view_point2;
      View viewPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint2 == null) {
        break missingId;
      }

      id = R.id.view_point3;
      View viewPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint3 == null) {
        break missingId;
      }

      id = R.id.view_point4;
      View viewPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint4 == null) {
        break missingId;
      }

      id = R.id.view_point5;
      View viewPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint5 == null) {
        break missingId;
      }

      id = R.id.view_point6;
      View viewPoint6 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint6 == null) {
        break missingId;
      }

      id = R.id.view_xaxis;
      View viewXaxis = ViewBindings.findChildViewById(rootView, id);
      if (viewXaxis == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. Casting rootView to RelativeLayout
      // throws ClassCastException if the tree's top view is another type, even though every child
      // was found.
      return new TotalTimeHistogramBinding((RelativeLayout) rootView, btnPlayTrackerInitial,
          ivTotalTimeTopperIndicator, ivTotalTimeYouIndicator, llTotalTimeLayout, rlItem1, rlItem2,
          rlItem3, rlItem4, rlItem5, rlItem6, rlPopupParentLayout, rlTotalTimeTopper, rlTotalTimeYou,
          rlXaxisLayout, rvHistogramBarList, tvPoint1, tvPoint2, tvPoint3, tvPoint4, tvPoint5,
          tvPoint6, tvTotalTimeTopperHeading, tvTotalTimeTopperValue, tvTotalTimeYouHeading,
          tvTotalTimeYouValue, tvXaxisLabel, tvYaxisLabel, viewPoint1, viewPoint2, viewPoint3,
          viewPoint4, viewPoint5, viewPoint6, viewXaxis);
    }
    // Resolves id to its full resource name for the message, for example
    // "in.quaralix.prep:id/tv_point3" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing on the first absent view means a caller never receives a binding with null fields,
    // which keeps the @NonNull annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
