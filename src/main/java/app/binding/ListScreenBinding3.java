/*
 * Holds a list screen's views: retry button, error layout, progress bar, offer section, recycler
 * and swipe refresh. The static inflate builds the binding from the mock3_zone_list layout by id
 * lookups. Callers can toggle the error, progress and content parts to show which state the screen
 * is in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a list screen with loading, error and content states; getRoot returns
 * root.
 */
public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nullable, unlike most fields, so code that reads it must allow a missing title view.
   */
  @Nullable
  public final AppCompatTextView titleText;

  /**
   * Nullable, so callers check it before changing its visibility.
   */
  @Nullable
  public final View divider;

  /**
   * Two include-action layouts come between contentLayout and recyclerView in the argument order.
   * Mind them when passing arguments by position.
   */
  public ListScreenBinding3(@NonNull RelativeLayout root, @NonNull AppCompatButton retryButton, @NonNull LinearLayout errorLayout, @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout, @Nullable RelativeLayout includeActionLayout,
      @Nullable RelativeLayout includeActionLayout2, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable AppCompatTextView titleText,
      @Nullable View divider) {
    this.root = root;
    this.retryButton = retryButton;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** A zone tab's list, offer line, progress and retry (layout mock3_zone_list). */
  @NonNull
  public static ListScreenBinding3 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a parent given, LayoutInflater returns the parent rather than
    // the inflated layout. The parent must then be a RelativeLayout for the cast below.
    View root = inflater.inflate(in.quaralix.prep.R.layout.mock3_zone_list, parent, attachToParent);
    // Each view is found by id under root and cast to its field type. The two include-action slots
    // are always passed as null.
    return new ListScreenBinding3((RelativeLayout) root,
        (AppCompatButton) root.findViewById(in.quaralix.prep.R.id.zone_retry_button),
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.zone_error_layout),
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.zone_progress_bar),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.zone_offer_layout), null, null,
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.zone_recycler_view),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.zone_swipe_refresh),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.zone_offer_title),
        root.findViewById(in.quaralix.prep.R.id.zone_offer_divider));
  }
}
