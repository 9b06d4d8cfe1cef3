/*
 * Holds a web view screen's root, web view, progress bar and toolbar, all supplied by the caller;
 * it builds and checks nothing.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Web view screen binding.
 */
public final class WebViewScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final QuaraLixWebView webView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    /**
     * appBar is dropped. webViewContent is the QuaraLixWebView from in.quaralix.prep.utils, a
     * different type from the one in MainContentBinding.
     */
    public WebViewScreenBinding(
        RelativeLayout rootView,
        AppBarLayout appBar,
        QuaraLixWebView webViewContent,
        ProgressBar progressBar,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        // webViewContent is stored under webView, the field name the other web view bindings in
        // this package also use.
        this.webView = webViewContent;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
