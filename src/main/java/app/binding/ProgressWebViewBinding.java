package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Progress web view binding.
 */
public final class ProgressWebViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * topicLayout is dropped. topicWebView is exposed as webView and typed as the platform
     * WebView, not QuaraLixWebView.
     */
    public ProgressWebViewBinding(
        RelativeLayout rootView,
        ProgressBar progressBar,
        RelativeLayout topicLayout,
        WebView topicWebView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = topicWebView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
