package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.quaralix.prep.views.QuaraLixWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Image and web view binding.
 */
public final class ImageWebViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView imageView;
    public final QuaraLixWebView webView;

    /**
     * placeholderLayout is accepted but not stored. bookmarkWebView is exposed as webView, which
     * is the QuaraLixWebView from the views package.
     */
    public ImageWebViewBinding(
        RelativeLayout rootView,
        ImageView imageView,
        RelativeLayout placeholderLayout,
        QuaraLixWebView bookmarkWebView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.webView = bookmarkWebView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
