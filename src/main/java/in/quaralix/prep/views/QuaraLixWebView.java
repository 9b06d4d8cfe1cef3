package in.quaralix.prep.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The app's WebView for HTML content (questions, solutions, posts, lesson pages). */
public class QuaraLixWebView extends WebView {
    public QuaraLixWebView(Context context) {
        super(context);
    }

    public QuaraLixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the view for an HTML page: scripts and DOM storage on, text at its normal size, no horizontal scroll bar. */
    @SuppressLint("SetJavaScriptEnabled")
    public void prepareForContent() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        setHorizontalScrollBarEnabled(false);
    }
}
