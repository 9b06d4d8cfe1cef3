/*
 * Holds the already-found views of a pager inside a refresh layout and a card, plus a nested
 * ErrorStateBinding kept as contentBinding. Callers reach all of them through this one object. It
 * looks up and inflates nothing; the constructor only copies its arguments into public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.quaralix.prep.views.OrientedViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a pager inside a SwipeRefreshLayout within a card. getRoot() returns root.
 */
public final class SwipeViewPagerBinding implements ViewBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ErrorStateBinding contentBinding;

  @NonNull
  public final OrientedViewPager pager;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout root;

  public SwipeViewPagerBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ErrorStateBinding contentBinding,
      @NonNull OrientedViewPager pager) {
    this.root = rootView;
    this.cardView = cardView;
    this.refreshLayout = refreshLayout;
    this.contentBinding = contentBinding;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  }
