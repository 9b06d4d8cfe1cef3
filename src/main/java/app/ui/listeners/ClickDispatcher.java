/*
 * One click listener class shared by several screens: the constructor stores a target object and a
 * mode, and each click casts the target to the type that mode expects and runs that screen's
 * action. Modes cover navigation, list item clicks, a network retry that reloads a url from the
 * intent, back and finish actions, a seek update, dismissing a track dialog, and advancing test
 * pages. A mismatched target and mode fails only at click time, with ClassCastException.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import binding.ActivityAiMentorBinding;
import app.binding.HomeScreenBinding2;
import news.TextContentViewHolder;
import network.NetworkUtils;
import app.player2.TrackSelectionDialog;
import runnables.DelayedAction;

import in.quaralix.prep.obviren.ui.component.articles.ArticlesActivity;
import in.quaralix.prep.ui.component.aimentoring.EldeToActivity;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;
import in.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;
import in.quaralix.prep.ui.component.summary.SummaryActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

/**
 * Shared click listener; {@code mode} selects which screen's action runs on {@code target}.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
  /**
   * 0 to 7 select a fixed target type; any other value, negative included, falls through to the
   * test-page branch.
   */
  public final int mode;

  public final java.lang.Object target;

  public ClickDispatcher(java.lang.Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @java.lang.Override
  public final void onClick(android.view.View view) {
    switch(mode) {
      case 0: {
        ((ArticlesActivity) this.target).onNavigationClick(view);
        break;
      }
      case 1: {
        TextContentViewHolder TextContentViewHolder;
        TextContentViewHolder = (TextContentViewHolder) this.target;
        // The fixed value 100 goes to the holder's item-click callback unchanged.
        TextContentViewHolder.onItemClick.invoke(100);
        break;
      }
      case 2: {
        EldeToActivity eldeToActivity;
        eldeToActivity = (EldeToActivity) this.target;
        // Retry: only reload when the network is back.
        if (NetworkUtils.isNetworkAvailable(eldeToActivity.getApplicationContext())) {
          // The offline view is hidden before the reload, so if the reload throws,
          // the exception is only logged and the view stays hidden.
          try {
            eldeToActivity.getBinding().noInternetView.container.setVisibility(View.GONE);
            // With no extras or no url key nothing reloads, yet the offline view has already been
            // hidden.
            if (eldeToActivity.getIntent().getExtras() != null) {
              Bundle extras = eldeToActivity.getIntent().getExtras();
              if (extras.containsKey("url")) {
                Bundle urlExtras = eldeToActivity.getIntent().getExtras();
                eldeToActivity.loadUrl(urlExtras.getString("url"));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      }
      case 3: {
        QuaveNorActivity QuaveNorActivity;
        QuaveNorActivity = (QuaveNorActivity) this.target;
        QuaveNorActivity.onBackPressed();
        break;
      }
      case 4: {
        ForgotPasswordActivity forgotPasswordActivity;
        forgotPasswordActivity = (ForgotPasswordActivity) this.target;
        forgotPasswordActivity.finish();
        break;
      }
      case 5: {
        ElmeVioActivity elmeVioActivity;
        elmeVioActivity = (ElmeVioActivity) this.target;
        elmeVioActivity.onSeekProgressChanged();
        break;
      }
      case 6: {
        TrackSelectionDialog trackSelectionDialog;
        trackSelectionDialog = (TrackSelectionDialog) this.target;
        // The dialog is dismissed before the callback runs; a null callback only skips the
        // notification.
        trackSelectionDialog.dismiss();
        TrackSelectionDialog.TrackSelectionCallback callback;
        callback = trackSelectionDialog.callback;
        if (callback != null) callback.onSelectionChanged();
        break;
      }
      case 7: {
        SummaryActivity summaryActivity;
        summaryActivity = (SummaryActivity) this.target;
        summaryActivity.finish();
        break;
      }
      // Reached by every mode other than 0 to 7.
      default: {
        TestModuleActivity testModuleActivity;
        testModuleActivity = (TestModuleActivity) this.target;
        // Any exception from the pager or question list is caught and ignored, so a failing click
        // simply does nothing.
        try {
          // Nothing happens while a page change is in progress or when auto-advance is off.
          if (!testModuleActivity.pageChangeInProgress) {
            if (testModuleActivity.autoAdvanceEnabled) {
              // On the last page run the delayed action, otherwise move to the next page.
              if ((testModuleActivity.getBinding().bannerPager.getCurrentItem() + 1) == testModuleActivity.questionList.size()) {
                // Example: with 10 questions and current item 9, 9 + 1 equals 10, so DelayedAction
                // mode 3 runs after 250 ms; at item 4 the pager instead moves to item 5 with
                // animation.
                new Handler().postDelayed(new DelayedAction(testModuleActivity, 3), 250L);
              } else {
                testModuleActivity.getBinding().bannerPager.setCurrentItem(testModuleActivity.getBinding().bannerPager.getCurrentItem() + 1, true);
                testModuleActivity.pageChangeInProgress = false;
              }
            }
          }
        } catch (Exception ignored) {
        }
        break;
      }
    }
  }
}
