/*
 * Holds a screen's root, its toolbar, an action button, a web view and a nested DualLayoutBinding,
 * all supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Web view toolbar binding.
 */
public final class WebViewToolbarBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton actionButton;
    public final DualLayoutBinding contentBinding;
    public final QuaraLixWebView webView;
    public final Toolbar toolbar;

    /**
     * appBar and actionLayout are accepted and dropped; filterBtnToolbar becomes actionButton and
     * newsWebView becomes webView, and the nested binding is stored as given.
     */
    public WebViewToolbarBinding(
        RelativeLayout rootView,
        AppBarLayout appBar,
        AppCompatButton filterBtnToolbar,
        LinearLayout actionLayout,
        DualLayoutBinding contentBinding,
        QuaraLixWebView newsWebView,
        Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.actionButton = filterBtnToolbar;
        this.contentBinding = contentBinding;
        this.webView = newsWebView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
