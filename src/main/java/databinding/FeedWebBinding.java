/*
 * Stores five views of the web feed screen as final fields set once by the constructor. getRoot
 * returns rootView typed as View, so a caller that needs the RelativeLayout uses the field
 * directly.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_feed_web, as FeedWebView binds them. */
public final class FeedWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final QuaraLixWebView webView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout appBar;

    /**
     * rootView and container are both RelativeLayouts, so swapping them compiles but makes getRoot
     * return the container.
     */
    public FeedWebBinding(@NonNull RelativeLayout rootView, @NonNull QuaraLixWebView webView,
            @NonNull RelativeLayout container, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBar) {
        this.rootView = rootView;
        this.webView = webView;
        this.container = container;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
