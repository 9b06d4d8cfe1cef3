/*
 * Handles back, close and result-dialog clicks for several screens, picking the branch by a type
 * code fixed at construction. Each branch casts target to one screen, dialog or fragment, so the
 * code and object must match or the click throws a ClassCastException. Several branches read
 * results and plan data from the shared LargeDataHandler singleton instead of the screen. Codes 0
 * to 6 each have a branch, and every other value goes to the test screen's submit.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.FlipCardBinding;
import app.dialogs.AppConstants;
import app.dialogs.DialogManager;
import flashcards.FlashCardsCardFragment;

import in.quaralix.prep.obviren.data.models.QuizDataModel;
import in.quaralix.prep.obviren.data.models.QuizOnDateModel;
import in.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;
import in.quaralix.prep.ui.component.discuss.DiscussActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * Stores the object and code; nothing is checked until the first click.
     */
    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ArticleDetailsActivity activity = (ArticleDetailsActivity) target;
                try {
                    // A screen with another activity beneath it simply closes, which returns the
                    // user there.
                    if (!activity.isTaskRoot()) {
                        activity.finish();
                        return;
                    }
                    Intent intent = activity.getIntent();
                    Bundle extras = intent != null ? intent.getExtras() : null;
                    boolean fromNotification = false;
                    if (extras != null) {
                        Intent intent2 = activity.getIntent();
                        Bundle extras2 = intent2 != null ? intent2.getExtras() : null;
                        // The "from" extra marks a launch with no app screen behind it.
                        fromNotification = extras2 != null ? extras2.containsKey("from") : false;
                    }
                    // As the task root launched that way, the home screen is opened first so
                    // closing this screen does not leave the app.
                    if (fromNotification) {
                        Intent intent3 = new Intent(activity.getApplicationContext(), HomeActivity.class);
                        activity.startActivity(intent3);
                        activity.finish();
                        return;
                    }
                    activity.finish();
                    return;
                } catch (Exception unused) {
                    activity.finish();
                    return;
                }
            }
            case 1: {
                DiscussActivity activity = (DiscussActivity) target;
                // Same back rule as the article screen, except that the home screen opens whenever
                // this is the task root, with no extra checked.
                if (!activity.isTaskRoot()) {
                    activity.finish();
                    return;
                }
                Intent intent4 = new Intent(activity.getApplicationContext(), HomeActivity.class);
                activity.startActivity(intent4);
                activity.finish();
                return;
            }
            case 2: {
                FlashCardsCardFragment fragment = (FlashCardsCardFragment) target;
                try {
                    // Hides the front card and flips the view to the other side.
                    fragment.getBinding().card1.setVisibility(View.GONE);
                    fragment.getBinding().flipView.flipTheView();
                    return;
                } catch (Exception unused2) {
                    try {
                        fragment.toggleDetailCard();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.toggleDetailCard();
                        return;
                    }
                }
            }
            case 3: {
                NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) target;
                activity.hideAllOverlays();
                return;
            }
            case 4: {
                // cancel, unlike dismiss, also runs any cancel listener set on the dialog.
                AlertDialog alertD = (AlertDialog) target;
                alertD.cancel();
                return;
            }
            case 5: {
                SkvSummaryActivity activity = (SkvSummaryActivity) target;
                LargeDataHandler companion = LargeDataHandler.Companion.getInstance();
                if (companion != null) {
                    SkvSummaryModel skvSummaryData = companion.getSkvSummaryData();
                    List<Object> paymentInfo = skvSummaryData != null ? skvSummaryData.getPaymentInfo() : null;
                    // An upgrade opens only when the payment info has a fourth entry whose text is
                    // longer than four characters; otherwise the click does nothing.
                    if (paymentInfo != null && !paymentInfo.isEmpty()) {
                        if (paymentInfo.size() > 3) {
                            if (paymentInfo.get(3).toString().length() > 4) {
                                Intent intent5 = new Intent(activity, TestUpgradeActivity.class);
                                // That fourth entry is passed as the plan type, with liveclass set
                                // to true.
                                intent5.putExtra("liveclass", true).putExtra("plan.type", paymentInfo.get(3).toString());
                                activity.startActivity(intent5);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                SolutionModuleActivity activity = (SolutionModuleActivity) target;
                LargeDataHandler.Companion companion2 = LargeDataHandler.Companion;
                LargeDataHandler companion3 = companion2.getInstance();
                QuizOnDateModel quizOnDateModel = null;
                // Every lookup is null-guarded step by step, and a missing handler, model or
                // timeTaken ends the click with no dialog.
                Integer valueOf = (companion3 == null || (quizOnDateModel = companion3.getQuizOnDateModel()) == null) ? null : quizOnDateModel.timeTaken;
                if (valueOf == null) return;
                // Times of 59 seconds or less are shown as raw seconds, for example 42 gives "You
                // have scored 8 out of 10 in 42 Seconds".
                if (valueOf.intValue() <= 59) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("You have scored ");
                    LargeDataHandler companion4 = companion2.getInstance();
                    QuizOnDateModel quizOnDateModel2 = null;
                    // StringBuilder appends a null score as the text "null".
                    sb.append((companion4 == null || (quizOnDateModel2 = companion4.getQuizOnDateModel()) == null) ? null : quizOnDateModel2.total);
                    sb.append(" out of ");
                    LargeDataHandler companion5 = companion2.getInstance();
                    QuizOnDateModel quizOnDateModel3 = null;
                    List<QuizDataModel> qdata = null;
                    // The question count is the size of the qdata list.
                    sb.append((companion5 == null || (quizOnDateModel3 = companion5.getQuizOnDateModel()) == null || (qdata = quizOnDateModel3.getQdata()) == null) ? null : qdata.size());
                    sb.append(" in ");
                    LargeDataHandler companion6 = companion2.getInstance();
                    QuizOnDateModel quizOnDateModel4 = null;
                    sb.append((companion6 == null || (quizOnDateModel4 = companion6.getQuizOnDateModel()) == null) ? null : quizOnDateModel4.timeTaken);
                    sb.append(" Seconds");
                    String sb2 = sb.toString();
                    DialogManager.getInstance().showAutoSubmitDialog(activity, sb2, activity, false);
                    return;
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append("You have scored ");
                LargeDataHandler companion7 = companion2.getInstance();
                QuizOnDateModel quizOnDateModel5 = null;
                sb3.append((companion7 == null || (quizOnDateModel5 = companion7.getQuizOnDateModel()) == null) ? null : quizOnDateModel5.total);
                sb3.append(" out of ");
                LargeDataHandler companion8 = companion2.getInstance();
                QuizOnDateModel quizOnDateModel6 = null;
                List<QuizDataModel> qdata2 = null;
                sb3.append((companion8 == null || (quizOnDateModel6 = companion8.getQuizOnDateModel()) == null || (qdata2 = quizOnDateModel6.getQdata()) == null) ? null : qdata2.size());
                sb3.append(" in ");
                // Holds the single formatted duration string that is appended after " in ".
                ArrayList arrayList = new ArrayList();
                LargeDataHandler companion9 = companion2.getInstance();
                QuizOnDateModel quizOnDateModel7 = null;
                Integer timeTaken = (companion9 == null || (quizOnDateModel7 = companion9.getQuizOnDateModel()) == null) ? null : quizOnDateModel7.timeTaken;
                int intValue = timeTaken.intValue();
                // Splits the seconds into units; for 3725, hour is 1, min is 125 / 60 = 2 and sec
                // is 5.
                int hour = intValue / 3600;
                int min = (intValue % 3600) / 60;
                int sec = intValue % 60;
                // With at least an hour, seconds are dropped, so 3725 reads "1 Hours 2 Minutes";
                // otherwise 125 reads "2 Minutes 5 Seconds " with a trailing space.
                if (hour > 0) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(hour);
                    sb4.append(" Hours ");
                    sb4.append(min);
                    sb4.append(" Minutes");
                    // String.format gets no arguments here, and the text holds only digits and
                    // words, so it comes back unchanged.
                    String format = String.format(sb4.toString(), Arrays.copyOf(new Object[0], 0));
                    arrayList.add(format);
                } else {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(min);
                    sb5.append(" Minutes ");
                    sb5.append(sec);
                    sb5.append(" Seconds ");
                    String format2 = String.format(sb5.toString(), Arrays.copyOf(new Object[0], 0));
                    arrayList.add(format2);
                }
                sb3.append((String) arrayList.get(0));
                String sb6 = sb3.toString();
                // The activity is passed twice, once as context and once as the dialog's second
                // argument.
                DialogManager.getInstance().showAutoSubmitDialog(activity, sb6, activity, false);
                return;
            }
            default: {
                TestModuleActivity activity = (TestModuleActivity) target;
                Bundle extras3 = activity.getIntent().getExtras();
                // As in the other listener's submit, a real test sends all three flags false and
                // any other mode sets the third; this path does not close the drawer first.
                if (extras3.getBoolean(AppConstants.isTestKey)) {
                    activity.submitTest(false, false, false);
                } else {
                    activity.submitTest(false, false, true);
                }
                return;
            }
        }
    }
}
