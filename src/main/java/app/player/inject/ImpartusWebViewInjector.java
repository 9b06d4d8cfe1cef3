package app.player.inject;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface ImpartusWebViewInjector {
    void injectImpartusWebView(ImpartusWebViewActivity activity);
}
