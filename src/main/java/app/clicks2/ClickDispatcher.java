/*
 * Routes a click to one of thirteen actions, chosen by the caseIndex given at construction, with
 * target holding the object that action works on. Each case casts target to its own type, so a
 * caseIndex paired with the wrong target fails with ClassCastException on the click. Cases 3, 4, 9
 * and 10 wrap their work in try/catch and either print the stack trace, finish the screen or do
 * nothing, so those failures stay inside the click. Cases 4, 6, 8, 9 and 10 build intents, dialogs
 * or requests themselves; the rest mostly call a single method on the target.
 */
package app.clicks2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.player.inject.DeleteNativePlayerNoteCoroutine;
import app.player.inject.PostDoubtCoroutine;

import in.quaralix.prep.databinding.ActivitySolutionInfinateBinding;
import app.binding.TabPagerBinding;
import app.binding.ViewPagerBinding;

import app.dialogs.AppConstants;
import app.dialogs.DialogManager;
import app.livestream.NativeNotesFragment;
import kotlin.jvm.internal.Intrinsics;

import analytics.fragments.ProgressTrackerFragment;

import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.about.AboutActivity;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.norvinor.NorviNorActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;
import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;

import java.util.HashMap;

// Shared click listener; caseIndex selects which screen's handler runs on target.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed at construction. Values 0 to 11 pick the matching case, and any other value, negative
     * ones included, falls to the word cloud default.
     */
    public final int caseIndex;

    /**
     * The object the chosen case casts and acts on: a view holder, activity, fragment or dialog,
     * depending on caseIndex.
     */
    public final Object target;

    public ClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Every case ends in return, so exactly one handler runs per click. Only case 1 reads the
     * clicked view.
     */
    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;

        // Stays null except in case 10, which stores the test name here. Cases 6 and 8 use it as
        // the null branch of conditional expressions.
        String string = null;

        switch (caseIndex) {
            case 0: {
                // A row of ExoPlayer's settings list: the row's own listener (inside
                // StyledPlayerControlView, not public) opens the speed list for row 0, the audio
                // track list for row 1 and otherwise closes the settings window.
                androidx.recyclerview.widget.RecyclerView.ViewHolder listener = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.target;
                listener.itemView.performClick();
                return;
            }

            case 1: {
                AboutActivity activity = (AboutActivity) this.target;
                int defaultCode = AboutActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The contact e-mail opens the user's mail app, addressed to it.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + ((TextView) view).getText())));
                return;
            }

            case 2: {
                ProgressTrackerFragment fragment = (ProgressTrackerFragment) this.target;
                int constantZero = ProgressTrackerFragment.CONSTANT_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both flags passed to toggleProgress are false.
                fragment.toggleProgress(false, false);
                return;
            }
            case 3: {
                NorviNorActivity activity = (NorviNorActivity) this.target;
                int defaultCode = NorviNorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String[] categoryNames = activity.getCategories();
                // The popup opens only when the category list exists and has an entry at the
                // selected index, so a null list or an index past its end makes the click do
                // nothing.
                if (categoryNames != null && categoryNames.length > activity.getSelectedCategoryIndex()) {
                    TextView textView = activity.getBinding().subtitleText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCategoryName");
                    String[] popupItems = activity.getCategories();
                    Intrinsics.checkNotNull(popupItems);
                    String[] selectedItems = activity.getCategories();
                    Intrinsics.checkNotNull(selectedItems);
                    // The current selection is passed along with the full list; both are fresh
                    // getCategories reads made after the null check.
                    String selectedCategory = selectedItems[activity.getSelectedCategoryIndex()];
                    try {
                        DialogManager.getInstance().showFilteredCategoryPopup(textView, activity, popupItems, activity, selectedCategory, null);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 4: {
                EdgeLiveTodayClassListActivity activity = (EdgeLiveTodayClassListActivity) this.target;
                int defaultCode = EdgeLiveTodayClassListActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // A screen that is not the task root has another activity under it, so
                    // finishing just returns there.
                    if (!activity.isTaskRoot()) {
                        activity.finish();
                        return;
                    }
                    // Reached only for a task root. With a "com.from" extra the screen opens
                    // HomeActivity before finishing, so the user lands on home; without the extra,
                    // or with no intent, it simply finishes and the task ends.
                    Intent intent = activity.getIntent();
                    boolean hasFromExtra = false;
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null && extras.containsKey("com.from")) {
                            hasFromExtra = true;
                        }
                    }
                    if (!hasFromExtra) {
                        activity.finish();
                        return;
                    }
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.finish();
                    return;
                }
            }
            case 5: {
                AlertDialog dialog = (AlertDialog) this.target;
                int defaultTabIndex = HomeActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 6: {
                MockFrameActivity activity = (MockFrameActivity) this.target;
                int defaultCode = MockFrameActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LargeDataHandler.Companion companion = LargeDataHandler.Companion;
                LargeDataHandler instance = companion.getInstance();
                // When the LargeDataHandler singleton gives a wallet URL, the plans screen opens
                // with that URL as its plan type.
                if (instance != null) {
                    String walletUrl = instance.getWalletUrl();
                    if (walletUrl != null) {
                        Intent walletIntent = new Intent(activity.getApplicationContext(), TestUpgradeActivity.class);
                        walletIntent.putExtra("action_header", "Plans");
                        walletIntent.putExtra("plan.type", walletUrl);
                        activity.startActivity(walletIntent);
                    }
                }
                // The singleton is read again. If it now gives a non-null wallet URL the click
                // ends here. Otherwise, with no instance or no URL, the plans screen opens with
                // the fixed fallback address instead.
                if (companion.getInstance() != null) {
                    LargeDataHandler currentInstance = companion.getInstance();
                    if ((currentInstance != null ? currentInstance.getWalletUrl() : string) != null) {
                        return;
                    }
                }
                Intent fallbackIntent = new Intent(activity.getApplicationContext(), TestUpgradeActivity.class);
                fallbackIntent.putExtra("action_header", "Plans");
                fallbackIntent.putExtra("plan.type", "https://www.prep-portal.example/myaccount/buy/android/geturl.php?c=wallet");
                activity.startActivity(fallbackIntent);
                return;
            }
            case 7: {
                OneSignalNotificationHandleActivity activity = (OneSignalNotificationHandleActivity) this.target;
                int disabledFlag = OneSignalNotificationHandleActivity.DISABLED_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                // The activity's current launch intent is handed back to loadUrlFromIntent. The
                // not-null check throws first if getIntent returns null.
                activity.loadUrlFromIntent(intent);
                return;
            }
            case 8: {
                YoutubeVideoListActivity activity = (YoutubeVideoListActivity) this.target;
                int defaultCode = YoutubeVideoListActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = activity.doubtInput;
                // Reads the doubt text once to test it for content; the same read and trim are
                // repeated below to build the request.
                CharSequence transformedText = String.valueOf(editText != null ? editText.getText() : string);
                // Trim leading and trailing characters <= ' '
                int length = transformedText.length() - 1;
                int start = 0;
                boolean startFlag = false;
                // Example: for " ab " start moves from 0 to 1, then length drops from 3 to 2, so
                // subSequence(1, 3) gives "ab".
                while (start <= length) {
                    boolean isWhitespace = Intrinsics.compare(transformedText.charAt(!startFlag ? start : length), 32) <= 0;
                    if (!startFlag) {
                        if (!isWhitespace) startFlag = true;

                        else start++;

                    } else {
                        if (!isWhitespace) break;

                        length--;
                    }
                }
                // Nothing is posted when the trimmed text is empty. For "   ", start ends at 3 and
                // length at 2, so subSequence(3, 3) is empty and hasText is false.
                boolean hasText = transformedText.subSequence(start, length + 1).toString().length() > 0;
                if (hasText) {
                    PlayerViewModel model = activity.getViewModel();
                    // The doubt is tied to the video through a YouTube watch URL built from
                    // videoId.
                    StringBuilder urlBuilder = new StringBuilder("https://youtube.com/watch?v=");
                    urlBuilder.append(activity.videoId);
                    String url = urlBuilder.toString();
                    EditText editText2 = activity.doubtInput;
                    CharSequence transformedText2 = String.valueOf(editText2 != null ? editText2.getText() : string);
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    Intrinsics.checkNotNullParameter(url, "videoUrl");
                    // The map only carries the trimmed doubt and the URL until postDoubtQuestion
                    // reads them; it is not passed on.
                    HashMap<String, String> map = new HashMap<>();
                    // Trim leading and trailing characters <= ' '
                    int length2 = transformedText2.length() - 1;
                    int start2 = 0;
                    boolean startFlag2 = false;
                    while (start2 <= length2) {
                        boolean isWhitespace2 = Intrinsics.compare(transformedText2.charAt(!startFlag2 ? start2 : length2), 32) <= 0;

                        if (!startFlag2) {
                            if (!isWhitespace2) startFlag2 = true;

                            else start2++;

                        } else {
                            if (!isWhitespace2) break;

                            length2--;
                        }
                    }
                    map.put("doubt", transformedText2.subSequence(start2, length2 + 1).toString());
                    map.put("url", url);
                    model.postDoubtQuestion(map.get("doubt"), url);
                    return;
                }
                return;
            }
            case 9: {
                NativeNotesFragment fragment = (NativeNotesFragment) this.target;
                int none = NativeNotesFragment.NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The note to delete is the one at selectedPosition. A position with no matching
                // note, or a null delete URL, throws inside the try; the exception is only printed
                // and nothing is deleted.
                int position = fragment.selectedPosition;

                try {
                    PlayerViewModel model = fragment.getViewModel();
                    String deleteUrl = fragment.notes.get(position).getDeleteUrl();
                    Intrinsics.checkNotNullParameter(deleteUrl, "url");
                    DeleteNativePlayerNoteCoroutine deleteNote = new DeleteNativePlayerNoteCoroutine(model, deleteUrl);
                    // The delete runs as a coroutine in the view model's scope, so it is cancelled
                    // with the view model, and the click returns without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> deleteNote.invoke(continuation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 10: {
                SolutionModuleActivity activity = (SolutionModuleActivity) this.target;
                int defaultArgCode = SolutionModuleActivity.DEFAULT_ARG_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                try {
                    // A launch intent carrying "is_backup" shows the test summary dialog built
                    // from the activity's counters. Otherwise SummaryAnalyticsActivity opens for
                    // the exam named in the title text, with show_cache_summary set to true.
                    if (activity.getIntent().getExtras() != null) {
                        Bundle extras = activity.getIntent().getExtras();
                        Intrinsics.checkNotNull(extras);
                        if (extras.containsKey("is_backup")) {
                            DialogManager dialogManager = DialogManager.getInstance();
                            String testKey = activity.totalTimeString;
                            // The question count is passed to the dialog as text.
                            String testNumberText = "" + activity.numberOfQuestion;
                            StringBuilder sb = new StringBuilder();
                            sb.append("");
                            Intent intent = activity.getIntent();
                            Intrinsics.checkNotNull(intent);
                            Bundle intentExtras = intent.getExtras();
                            if (intentExtras != null) {
                                string = intentExtras.getString(AppConstants.testNameKey);
                            }
                            // A backup launch with no test name extra throws here. Like every
                            // failure in this case it is swallowed by the catch below, so the
                            // click does nothing.
                            Intrinsics.checkNotNull(string);
                            sb.append(string);
                            dialogManager.showTestSummaryDialog(activity, activity, testKey, testNumberText, sb.toString(), false, activity.total, activity.correctCount, activity.wrongCount, activity.accuracy);
                            return;
                        }
                    }
                    Intent summaryIntent = new Intent(activity, SummaryAnalyticsActivity.class);
                    TextView titleView = activity.getBinding().testTxt;
                    summaryIntent.putExtra("exam_name", titleView.getText().toString()).putExtra("show_cache_summary", true);
                    activity.startActivity(summaryIntent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 11: {
                SpeedImprovementTestActivity activity = (SpeedImprovementTestActivity) this.target;
                int zeroIndex = SpeedImprovementTestActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Calls updateTestState with false.
                activity.updateTestState(false);
                return;
            }
            default: {
                WordCloudActivity activity = (WordCloudActivity) this.target;
                int defaultCode = WordCloudActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Hides the header before the word cloud is loaded again.
                activity.getBinding().header.layout.setVisibility(View.GONE);
                activity.reloadWordCloud();
                return;
            }
        }
    }
}
