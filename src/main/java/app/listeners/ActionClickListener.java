/*
 * Routes a click to one of eight screen actions, picking the branch by the type code fixed when
 * the listener is built. Each branch casts target to the screen class for its code and calls that
 * screen's own methods to reload, toggle, switch tabs, submit or go back. The caller must pair
 * each code with the matching screen object, because a mismatch fails with a ClassCastException on
 * click, not at construction. Codes 0 to 7 each have their own branch, and any other value falls
 * through to the word cloud back action.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.binding.HomeScreenBinding2;
import app.binding.PlayerScreenBinding;
import app.binding.WebViewScreenBinding3;
import app.dialogs.AppConstants;
import app.dialogs.DatePickerDialog;
import flashcards.FlashCardsCardFragment;
import network.NetworkUtils;
import app.player.TabsAdapter;
import app.solution.QuizDateSelectionListener;
import okhttp3.MultipartBody;
import app.text.StringUtils;
import app.util3.ActivityUtils;

import com.daimajia.androidanimations.library.Techniques;
import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.preroll.PreRollActivity;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;
import in.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Screen or fragment the chosen branch acts on; its runtime class must match the one that
     * branch casts to.
     */
    public final Object target;
    /**
     * Branch selector read on every click; it never changes after construction, so one instance
     * always performs the same action.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns on its own, so no branch falls into the next.
        switch (type) {
            case 0: {
                ArticleDetailsActivity activity = (ArticleDetailsActivity) target;
                // Reloads the article using the id passed in the launch extras; when the intent,
                // its extras or the "intent.id" value is missing, the click does nothing.
                Intent launchIntent = activity.getIntent();
                String string = null;
                if (launchIntent != null) {
                    Bundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        string = extras.getString("intent.id");
                    }
                }
                if (string != null) {
                    activity.fetchArticleDetails(string);
                    return;
                }
                return;
            }
            case 1: {
                FlashCardsCardFragment fragment = (FlashCardsCardFragment) target;
                fragment.toggleDetailCard();
                return;
            }
            case 2: {
                NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) target;
                PlayerScreenBinding playerScreenBinding2 = activity.getBinding();
                playerScreenBinding2.cardView.setVisibility(View.GONE);
                PlayerScreenBinding playerScreenBinding3 = activity.getBinding();
                // Switches the pager to the ask-doubt tab by its position in tabNames; indexOf
                // gives -1 when that tab is absent, and the same index goes to the adapter so its
                // highlighted tab matches the page.
                playerScreenBinding3.pager.setCurrentItem(activity.tabNames.indexOf("ic_native_ask_doubt"));
                TabsAdapter tabsAdapter = activity.tabAdapter;
                if (tabsAdapter != null) {
                    tabsAdapter.setSelectedPosition(activity.tabNames.indexOf("ic_native_ask_doubt"));
                }
                // A failure while hiding the keyboard is ignored because the tab switch has
                // already happened.
                try {
                    activity.hideKeyboard(activity);
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            case 3: {
                PreRollActivity activity = (PreRollActivity) target;
                Intent intent = activity.getIntent();
                Bundle extras3 = intent != null ? intent.getExtras() : null;
                // A launch from a notification has no app screen beneath it, so it opens the home
                // screen and closes this one rather than continuing the normal pre-roll flow.
                boolean fromNotification = extras3 != null ? extras3.containsKey("from_notification") : false;
                if (fromNotification) {
                    Intent homeIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    activity.startActivity(homeIntent);
                    activity.finish();
                } else {
                    activity.proceed();
                }
                return;
            }
            case 4: {
                SkvSummaryActivity activity = (SkvSummaryActivity) target;
                // With no network it only calls setContentState(false, false) and does not try to
                // load.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.setContentState(true, false);
                    // Without a URL there is nothing to summarise, so the screen closes.
                    if (!StringUtils.isBlank(activity.getUrl())) {
                        // The audio part is optional, and loadSummary gets null when there is
                        // none.
                        MultipartBody.Part callback = activity.getAudioPart();
                        if (callback != null) {
                            activity.loadSummary(activity.getUrl(), callback);
                        } else {
                            activity.loadSummary(activity.getUrl(), null);
                        }
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.setContentState(false, false);
                }
                return;
            }
            case 5: {
                SolutionModuleActivity activity = (SolutionModuleActivity) target;
                try {
                    ArrayList<String> quizDates = activity.quizDates;
                    // When quiz dates exist, the picker is bounded by the first and last entries,
                    // so the list is taken to be in date order; an empty list gives null bounds.
                    // The XOR with true is simply a negation of isEmpty.
                    DatePickerDialog datePickerDialog = quizDates.isEmpty() ^ true ? new DatePickerDialog(activity, quizDates.get(0), quizDates.get(quizDates.size() - 1), Boolean.FALSE) : new DatePickerDialog(activity, null, null, Boolean.FALSE);
                    // Maps the picked date back to its position in quizDates and passes that index
                    // to the screen.
                    datePickerDialog.listener = new QuizDateSelectionListener(quizDates, activity::onIndexSelected);
                    datePickerDialog.setCancelable(true);
                    datePickerDialog.show();
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    return;
                }
            }
            case 6: {
                TestModuleActivity activity = (TestModuleActivity) target;
                Bundle extras4 = activity.getIntent().getExtras();
                // A missing extras bundle makes this line throw, so the screen must always be
                // started with extras.
                if (extras4.getBoolean(AppConstants.isTestKey)) {
                    // Gravity value 5 is Gravity.RIGHT, so the right-hand drawer is closed before
                    // the submit runs.
                    if (activity.getBinding().drawerLayout.isDrawerOpen(5)) {
                        activity.getBinding().drawerLayout.closeDrawer(5);
                    }
                    // A real test submits with all three flags false, and any other mode sets only
                    // the third flag.
                    activity.submitTest(false, false, false);
                } else {
                    activity.submitTest(false, false, true);
                }
                return;
            }
            case 7: {
                StageWebInterfaceActivity activity = (StageWebInterfaceActivity) target;
                ActivityUtils.hideKeyboard(activity);
                activity.getBinding().backButton.setVisibility(View.VISIBLE);
                activity.getBinding().refreshButton.setVisibility(View.VISIBLE);
                Techniques animationType = Techniques.SlideOutDown;
                RelativeLayout relativeLayout = activity.getBinding().toolbar.rootView;
                // Slides the chat panel out downwards while the toolbar's back and refresh
                // controls become visible again.
                activity.slideChatLayout(animationType, relativeLayout, 8);
                return;
            }
            // Any code outside 0 to 7, negative values included, lands here.
            default: {
                WordCloudDetailsActivity activity = (WordCloudDetailsActivity) target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
