/*
 * Holds one news date cell: a background image, a date text and a day text. All views are passed
 * in, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of recycler_item_obviren_news_date_list. The root RelativeLayout is also the clickable
 * dateLayout; the int argument is not kept.
 */
public final class RecyclerItemObvirenNewsDateListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView backgroundImage;

  public final RelativeLayout dateLayout;

  public final AppCompatTextView dateText;

  public final AppCompatTextView dayText;

  /**
   * dateText and dayText are both AppCompatTextViews, so only their order tells them apart;
   * passing the day view first would show each value in the other's place.
   */
  public RecyclerItemObvirenNewsDateListBinding(RelativeLayout rootView,
      AppCompatImageView backgroundImage, RelativeLayout dateLayout, AppCompatTextView dateText,
      AppCompatTextView dayText, int variant) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayText = dayText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
