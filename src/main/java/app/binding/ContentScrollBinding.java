/*
 * The constructor copies each argument into a public final field except contentContainer, which is
 * dropped, so that container can only be reached by searching from the root. getRoot returns the
 * outer NestedScrollView. That outer view is a different object from the inner scroll view held in
 * contentScroll.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

/**
 * View binding for a scrolling content screen with header and footer rows, a recycler list and an
 * QuaraLixWebView.
 */
public final class ContentScrollBinding implements ViewBinding {

    public final LinearLayout headerContainer;
    public final ImageView logo;
    public final LinearLayout footerContainer;
    /**
     * The inner scroll view. It is not the outer one that getRoot returns.
     */
    public final NestedScrollView contentScroll;
    public final TextView titleText;
    public final TextView subtitleText;
    public final NestedScrollView root;
    public final ImageView arrowIcon;
    public final QuaraLixWebView webView;
    public final TextView footerText;
    public final RecyclerView itemList;
    public final View divider;

    /**
     * Every argument except contentContainer is stored as given, and none is checked for null.
     */
    public ContentScrollBinding(
            NestedScrollView root,
            LinearLayout headerContainer,
            View divider,
            ImageView logo,
            LinearLayout footerContainer,
            LinearLayout contentContainer,
            NestedScrollView contentScroll,
            TextView titleText,
            TextView subtitleText,
            ImageView arrowIcon,
            TextView footerText,
            RecyclerView itemList,
            QuaraLixWebView webView
    ) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.logo = logo;
        this.footerContainer = footerContainer;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
        this.itemList = itemList;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
