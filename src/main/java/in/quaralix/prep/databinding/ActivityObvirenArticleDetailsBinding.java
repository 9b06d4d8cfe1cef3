/*
 * Inflates the article details layout and keeps direct references to its toolbar, progress bar,
 * retry layer, scroll container and web view. Because of this, callers look each view up only
 * once; inflate builds the tree and getRoot hands its root back for installing as content.
 */
package in.quaralix.prep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** View binding of activity_obviren_article_details (ArticleDetailsActivity). */
public final class ActivityObvirenArticleDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvToolbarTxt;
    public final ProgressBar pbProgress;
    public final LinearLayout llTryAgainLayer;
    public final NestedScrollView nsvScrollParent;
    public final WebView ovwWebview;

    /**
     * Each lookup uses plain findViewById, so an id absent from the layout leaves its field null
     * instead of failing here. The cast requires the layout's root to be a RelativeLayout.
     */
    private ActivityObvirenArticleDetailsBinding(View root) {
        rootView = (RelativeLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        tvToolbarTxt = root.findViewById(R.id.tv_toolbar_txt);
        pbProgress = root.findViewById(R.id.pb_progress);
        llTryAgainLayer = root.findViewById(R.id.ll_try_again_layer);
        nsvScrollParent = root.findViewById(R.id.nsv_scroll_parent);
        ovwWebview = root.findViewById(R.id.ovw_webview);
    }

    public static ActivityObvirenArticleDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the new root detached, and its layout_
        // attributes are not applied until the caller adds it to a parent.
        return new ActivityObvirenArticleDetailsBinding(inflater.inflate(R.layout.activity_obviren_article_details, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
