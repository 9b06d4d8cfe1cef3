/*
 * Inflates the current affairs layout and gathers its loading card, swipe-refresh container,
 * loading/error include and OrientedViewPager into one object. The static factory looks up each
 * child in a fixed order and builds the binding only when all four are found. The first absent
 * view ends the search and is reported by its resource name in a NullPointerException. The
 * inflated root has no parent, so the caller must add getRoot() to a container itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import in.quaralix.prep.views.OrientedViewPager;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the current affairs screen. The loading/error include is wrapped in its own
 * ErrorStateBinding instead of being kept as a raw View.
 */
public final class CurrentAffairsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView bindCvLoadingNews;

  @NonNull
  public final SwipeRefreshLayout bindSrRefreshNews;

  @NonNull
  public final ErrorStateBinding loadingAndErrorLayout;

  @NonNull
  public final OrientedViewPager viewPager;

  public CurrentAffairsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bindCvLoadingNews, @NonNull SwipeRefreshLayout bindSrRefreshNews,
      @NonNull ErrorStateBinding loadingAndErrorLayout,
      @NonNull OrientedViewPager viewPager) {
    this.rootView = rootView;
    this.bindCvLoadingNews = bindCvLoadingNews;
    this.bindSrRefreshNews = bindSrRefreshNews;
    this.loadingAndErrorLayout = loadingAndErrorLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAffairsBinding inflateCurrentAffairs(@NonNull LayoutInflater inflater) {
      // The layout is inflated with a null parent and not attached, so no parent layout params
      // apply here. Its top element must be a RelativeLayout, or the cast at construction throws
      // ClassCastException.
      View root = inflater.inflate(R.layout.fragment_current_affairs_base, null, false);

      int id;
      // id is set before each lookup, so after this block it holds the ID that came back null. For
      // example, if the loading card and refresh layout are found but loading_and_error_layout is
      // not, the message names loading_and_error_layout.
      missingId: {
        id = R.id.bind_cv_loading_news;
        CardView bindCvLoadingNews = (CardView) ViewBindings.findChildViewById(root, id);
        if (bindCvLoadingNews != null) {
          id = R.id.bind_sr_refresh_news;
          SwipeRefreshLayout bindSrRefreshNews = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
          if (bindSrRefreshNews != null) {
            id = R.id.loading_and_error_layout;
            View loadingAndErrorLayout = ViewBindings.findChildViewById(root, id);
            if (loadingAndErrorLayout != null) {
              // The include is bound before view_pager is looked up. Any exception thrown by
              // ErrorStateBinding.bind propagates before a missing view_pager could be reported.
              ErrorStateBinding loadingAndErrorLayout1 = ErrorStateBinding.bind(loadingAndErrorLayout);
              id = R.id.view_pager;
              OrientedViewPager viewPager = (OrientedViewPager) ViewBindings.findChildViewById(root, id);
              if (viewPager != null) {
                return new CurrentAffairsBinding((RelativeLayout) root, bindCvLoadingNews, bindSrRefreshNews, loadingAndErrorLayout1, viewPager);
              }
            }
          }
        }

        // Reached only when some lookup returned null, which sends control to the error path
        // below.
        break missingId;
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
