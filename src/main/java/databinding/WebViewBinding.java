/*
 * Keeps six views of the web screen as final fields, filled in the order the constructor gives. It
 * inflates nothing, so its creator finds each view first, and getRoot returns the outer layout.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/** Binds activity_impartus_webview: a toolbar with a back icon and a progress bar over a web view. */
public final class WebViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final ImageView iconImage;
    public final Toolbar toolbar;
    public final AppBarLayout webAppBar;
    public final WebView webView;

    /**
     * webView is the platform WebView type, not the custom web view FeedWebBinding holds, so only
     * WebView methods apply here.
     */
    public WebViewBinding(RelativeLayout rootView, ProgressBar progressBar, ImageView iconImage, Toolbar toolbar,
                          AppBarLayout webAppBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.webAppBar = webAppBar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
