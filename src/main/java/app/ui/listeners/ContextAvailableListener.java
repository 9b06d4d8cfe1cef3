/*
 * Runs when the owning activity's context becomes available and injects it once through its
 * component, cast to ArticlesCallback.
 */
package app.ui.listeners;

import android.content.Context;

import in.quaralix.prep.obviren.ui.component.articles.ArticlesActivity;

/**
 * Injects the owning activity once its context becomes available.
 */
public class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final BaseHiltActivity owner;

  public ContextAvailableListener(BaseHiltActivity activity) {
    this.owner = activity;
  }

  @java.lang.Override
  public void onContextAvailable(Context context) {
    BaseHiltActivity owner = this.owner;
    // The owner's injected flag is set first so later callbacks skip; the ArticlesActivity cast
    // throws for any other BaseHiltActivity subclass.
    if (!owner.injected) {
      owner.injected = true;
      ((ArticlesCallback) owner.generatedComponent()).onArticlesLoaded((ArticlesActivity) owner);
    }
  }
}
