package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts with a {@link RelativeLayout} root and four child views.
 */
public final class SlidePanelBinding implements ViewBinding {
  // Selects the layout this binding was created for.
  public final int variant;

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  /**
   * The four child fields are typed Object because the layouts sharing this class use different
   * view types here. Cast each one to the type of the layout that variant names.
   */
  public final Object editContainer;

  public final Object swiperefreshEmptyText;

  public final Object previewContainer;

  public final Object emptyR;

  /**
   * editContainerL must be a ViewGroup; the other three only need to be Views.
   */
  public SlidePanelBinding(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final ViewGroup editContainerL,
      @androidx.annotation.NonNull final View swiperefreshEmptyTextL,
      @androidx.annotation.NonNull final View previewContainerL,
      @androidx.annotation.NonNull final View emptyRL, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.editContainer = editContainerL;
    this.swiperefreshEmptyText = swiperefreshEmptyTextL;
    this.previewContainer = previewContainerL;
    this.emptyR = emptyRL;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // Every variant returns the same rootView, so the switch never changes the result.
    switch (variant) {
      case 0:
        return getContainer();
      default:
        return getContainer();
    }
  }

  @androidx.annotation.NonNull
  public RelativeLayout getContainer() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /** Inflates R.layout.chart3_slide_panel (the gauges block: an arc gauge with its title and value, and a grid of gauge items) and binds its views. */
  public static SlidePanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_slide_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SlidePanelBinding(
        (android.widget.RelativeLayout) root,
        (androidx.recyclerview.widget.RecyclerView) root.findViewById(in.quaralix.prep.R.id.gauge_list),
        (in.quaralix.prep.views.QuaraLixSeekArc) root.findViewById(in.quaralix.prep.R.id.gauge_arc),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.gauge_title),
        (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.gauge_value),
        0);
  }

  /** The four views in constructor order, as the gauge row of AnalyticsAdapter reads them. */
  public Object getFirst() {
    return editContainer;
  }

  public Object getSecond() {
    return swiperefreshEmptyText;
  }

  public Object getThird() {
    return previewContainer;
  }

  public Object getFourth() {
    return emptyR;
  }
}
