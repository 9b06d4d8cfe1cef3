/*
 * Holds eighteen views of the keyword search screen as final fields, each set once by the
 * constructor. Nothing here inflates or looks views up, so whoever calls the constructor must pass
 * views already found in the inflated layout, in the declared order.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_search_keyword: the search box with mic, the result list, the welcome,
 * no-result and try-again layers, and the offer (buy) bar.
 */
public final class ActivitySearchKeywordBinding implements ViewBinding {
    /**
     * The same view getRoot returns; it is public as well, so callers may use either.
     */
    public final RelativeLayout rootView;
    public final AppBarLayout appBar;
    public final AppCompatButton btnBuyNow;
    public final AppCompatEditText etvSearchview;
    public final AppCompatImageView ivMic;
    public final AppCompatImageView ivSearch;
    public final LinearLayout llNoResults;
    public final LinearLayout llTryAgainLayer;
    public final LinearLayout llWelcome;
    public final ProgressBar pbProgress;
    public final RelativeLayout rlBuyLayout;
    public final RelativeLayout rlParentLayer;
    public final RelativeLayout rlParent;
    public final RecyclerView rvSearch;
    public final SwipeRefreshLayout swipeContainer;
    public final Toolbar toolbar;
    public final AppCompatTextView tvOfferText;
    public final View viewShadow;

    /**
     * Order matters because several parameters share a type: three LinearLayouts, three
     * RelativeLayouts after the progress bar, and two image views. Swapping two of them still
     * compiles and binds the wrong view to a field.
     */
    public ActivitySearchKeywordBinding(RelativeLayout rootView, AppBarLayout appBar, AppCompatButton btnBuyNow,
            AppCompatEditText etvSearchview, AppCompatImageView ivMic, AppCompatImageView ivSearch,
            LinearLayout llNoResults, LinearLayout llTryAgainLayer, LinearLayout llWelcome, ProgressBar pbProgress,
            RelativeLayout rlBuyLayout, RelativeLayout rlParentLayer, RelativeLayout rlParent, RecyclerView rvSearch,
            SwipeRefreshLayout swipeContainer, Toolbar toolbar, AppCompatTextView tvOfferText, View viewShadow) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnBuyNow = btnBuyNow;
        this.etvSearchview = etvSearchview;
        this.ivMic = ivMic;
        this.ivSearch = ivSearch;
        this.llNoResults = llNoResults;
        this.llTryAgainLayer = llTryAgainLayer;
        this.llWelcome = llWelcome;
        this.pbProgress = pbProgress;
        this.rlBuyLayout = rlBuyLayout;
        this.rlParentLayer = rlParentLayer;
        this.rlParent = rlParent;
        this.rvSearch = rvSearch;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.tvOfferText = tvOfferText;
        this.viewShadow = viewShadow;
    }

    /**
     * The return type is narrowed to RelativeLayout, which Java allows for an override. Callers
     * get the layout type without a cast, while ViewBinding users still see a View.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
