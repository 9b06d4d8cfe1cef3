/*
 * Inflates the web view screen layout and keeps typed references to its root, a container for
 * custom views, a progress bar, a toolbar and the web view. inflate() looks up each required child
 * in a fixed order and builds the binding only when every lookup succeeds. The first missing view
 * ends the chain with a NullPointerException that names it. The app bar is looked up and checked
 * but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Web view screen layout binding.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout customViewContainer;
    public final ProgressBar horizontalProgress;
    public final Toolbar toolbar;
    public final QuaraLixWebView webView;

    /**
     * Only five of the seven arguments are stored: webAppBar and webViewLayout are accepted and
     * dropped, so they can be reached only through the root hierarchy.
     */
    public ActivityWebviewBinding(
        RelativeLayout rootView,
        FrameLayout customViewContainer,
        ProgressBar horizontalProgressId,
        Toolbar toolbar,
        AppBarLayout webAppBar,
        RelativeLayout webViewLayout,
        QuaraLixWebView webView
    ) {
        this.rootView = rootView;
        this.customViewContainer = customViewContainer;
        this.horizontalProgress = horizontalProgressId;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Inflating with a null parent and attachToParent false returns the layout's own root
     * unattached, so the caller must add getRoot() to a container.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_webview, null, false);
        // id is set before each lookup to the view about to be checked, so a failed check reports
        // that view rather than the last one found.
        int id = R.id.customViewContainer;
        FrameLayout customViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.customViewContainer);
        if (customViewContainer != null) {
            id = R.id.horizontal_progress_id;
            ProgressBar horizontalProgressId = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.horizontal_progress_id);
            if (horizontalProgressId != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.web_app_bar;
                    AppBarLayout webAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.web_app_bar);
                    if (webAppBar != null) {
                        // The layout's root must be a RelativeLayout; any other type throws
                        // ClassCastException here, not the missing-view exception. The same object
                        // is later passed both as rootView and as webViewLayout.
                        RelativeLayout rootView2 = (RelativeLayout) rootView;
                        id = R.id.webView;
                        QuaraLixWebView webView = (QuaraLixWebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                        if (webView != null) {
                            return new ActivityWebviewBinding(rootView2, customViewContainer, horizontalProgressId, toolbar, webAppBar, rootView2, webView);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, for example "Missing required view with ID:
        // in.quaralix.prep:id/toolbar".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
