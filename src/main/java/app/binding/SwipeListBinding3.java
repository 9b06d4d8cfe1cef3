/*
 * Holds the views of a pull-to-refresh list screen: a header text, a content layout, a
 * RecyclerView inside a SwipeRefreshLayout and one more text view. getRoot returns the
 * LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView emptyText;

  /**
   * imageView and nutritionImage are accepted but not stored. headerText becomes titleText,
   * layoutDateSelect2 becomes contentLayout and the argument named title becomes emptyText.
   */
  public SwipeListBinding3(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull ImageView imageView, @NonNull RelativeLayout layoutDateSelect2,
      @NonNull ImageView nutritionImage, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.titleText = headerText;
    this.contentLayout = layoutDateSelect2;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
