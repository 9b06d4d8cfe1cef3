/*
 * Holds the web stage screen's views, which inflate builds from stage_web_interface. inflate also
 * inflates a ChatTopBinding, places its root inside stage_web_chat_holder and hides it, then
 * passes the lookups to a constructor that keeps eight of its ten arguments; the ProgressBar and
 * AppBarLayout are not stored. getRoot returns the inflated RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class WebViewScreenBinding3 implements ViewBinding {

    @NonNull
    public final FloatingActionButton backButton;

    @NonNull
    public final RelativeLayout contentHolder;

    @NonNull
    public final FloatingActionButton refreshButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ChatTopBinding toolbar;

    @NonNull
    public final Toolbar toolbarScreen;

    @NonNull
    public final ImageView toolbarTitle;

    @NonNull
    public final WebView webView;

    /**
     * Arguments map by position: the ChatTopBinding becomes toolbar, the ImageView becomes
     * toolbarTitle and the Toolbar becomes toolbarScreen.
     */
    public WebViewScreenBinding3(@NonNull RelativeLayout relativeLayout, @NonNull ChatTopBinding chatTopBinding, @NonNull FloatingActionButton floatingActionButton, @NonNull FloatingActionButton floatingActionButton2, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBarLayout, @NonNull WebView webView) {
        this.rootLayout = relativeLayout;
        this.toolbar = chatTopBinding;
        this.backButton = floatingActionButton;
        this.refreshButton = floatingActionButton2;
        this.toolbarTitle = imageView;
        this.contentHolder = relativeLayout2;
        this.toolbarScreen = toolbar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    /** Inflates stage_web_interface; the chat panel (ChatTopBinding) is added into its holder, over the page. */
    @NonNull
    public static WebViewScreenBinding3 inflate(@NonNull android.view.LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(in.quaralix.prep.R.layout.stage_web_interface, null, false);
        // The chat must be inflated before it can be added to the holder and passed to the
        // constructor. The holder lookup is cast to ViewGroup and not null-checked, so a layout
        // without stage_web_chat_holder fails in the addView call.
        ChatTopBinding chat = ChatTopBinding.inflate(inflater);
        ((android.view.ViewGroup) root.findViewById(in.quaralix.prep.R.id.stage_web_chat_holder)).addView(chat.getRoot());
        // Setting GONE after adding keeps the chat in the hierarchy but out of layout until code
        // makes it visible.
        chat.getRoot().setVisibility(View.GONE);
        // Each findViewById result takes its parameter's type, so stage_web_chat and
        // stage_web_end_call must be FloatingActionButtons, landing in backButton and
        // refreshButton, and stage_web_back_icon fills toolbarTitle. None of these lookups are
        // null-checked.
        return new WebViewScreenBinding3(root, chat,
                root.findViewById(in.quaralix.prep.R.id.stage_web_chat),
                root.findViewById(in.quaralix.prep.R.id.stage_web_end_call),
                root.findViewById(in.quaralix.prep.R.id.stage_web_progress),
                root.findViewById(in.quaralix.prep.R.id.stage_web_back_icon),
                root.findViewById(in.quaralix.prep.R.id.stage_web_content),
                root.findViewById(in.quaralix.prep.R.id.stage_web_toolbar),
                root.findViewById(in.quaralix.prep.R.id.stage_web_app_bar),
                root.findViewById(in.quaralix.prep.R.id.stage_web_view));
    }
}
