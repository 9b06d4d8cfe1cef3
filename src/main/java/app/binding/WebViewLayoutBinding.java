/*
 * The static inflate builds a lesson layout, looks up each child by id and passes them to the
 * constructor. The constructor keeps the container, web view, progress bar, toolbar and title, and
 * drops the app bar and the about and philosophy layouts.
 */
package app.binding;

import android.view.LayoutInflater;

import in.quaralix.prep.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.views.QuaraLixWebView;

/**
 * View binding for a screen with a toolbar, a title, a progress bar and an QuaraLixWebView
 * inside a linear container.
 */
public final class WebViewLayoutBinding implements ViewBinding {

    public final ProgressBar progressBar;
    public final QuaraLixWebView webView;
    public final RelativeLayout root;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final LinearLayout container;

    public WebViewLayoutBinding(
            RelativeLayout root,
            AppBarLayout appBarLayout,
            LinearLayout container,
            QuaraLixWebView webView,
            ProgressBar progressBar,
            RelativeLayout aboutLayout,
            RelativeLayout philosophyLayout,
            Toolbar toolbar,
            AppCompatTextView titleText
    ) {
        this.root = root;
        this.container = container;
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned root.
        View view = inflater.inflate(R.layout.activity_lesson_webview, null, false);
        // Each findViewById result is cast to the constructor's parameter type with no null check,
        // so an id missing from the layout becomes a null argument. The root cast assumes the
        // layout's root is a RelativeLayout.
        return new WebViewLayoutBinding((RelativeLayout) view, view.findViewById(R.id.lesson_app_bar),
                view.findViewById(R.id.lesson_container), view.findViewById(R.id.lesson_web_view),
                view.findViewById(R.id.lesson_progress_bar), view.findViewById(R.id.lesson_about_layout),
                view.findViewById(R.id.lesson_philosophy_layout), view.findViewById(R.id.toolbar),
                view.findViewById(R.id.lesson_title_text));
    }
}
