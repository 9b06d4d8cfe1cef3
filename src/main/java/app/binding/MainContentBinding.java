/*
 * Holds the views of a main content screen: header, content, empty and footer layouts, a floating
 * action button, a recycler list, a frame container and a web view. All of them are supplied by
 * the caller, and nothing is looked up or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Main content binding.
 */
public final class MainContentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final FloatingActionButton fabButton;
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout frameContainer;
    public final RelativeLayout footerLayout;
    public final QuaraLixWebView webView;

    /**
     * Every view is stored except webViewLayout, which is accepted but dropped. The webView type
     * is the QuaraLixWebView from in.quaralix.prep.views, not the utils class used by
     * WebViewScreenBinding and ActivityWebviewBinding.
     */
    public MainContentBinding(
        RelativeLayout rootView,
        RelativeLayout headerLayout,
        RelativeLayout contentLayout,
        FloatingActionButton fabButton,
        RelativeLayout emptyLayout,
        RecyclerView recyclerView,
        LinearLayout webViewLayout,
        FrameLayout frameContainer,
        RelativeLayout footerLayout,
        QuaraLixWebView webView
    ) {
        // Every field is final and assigned once here, so a view replaced after construction needs
        // a new binding; nothing is checked for null.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.fabButton = fabButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.webView = webView;
    }

    /**
     * Returns the root as a plain View; code that needs it as a RelativeLayout reads the rootView
     * field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
