/*
 * Advances the question pager of a TestModuleActivity by one page, wrapping to the first page once
 * position reaches the question count. The isTestKey extra picks the source of that count: the
 * activity's questionList for a plain test, or else the dated-quiz data held by LargeDataHandler.
 */
package app.coroutines;

import android.os.Bundle;

import in.quaralix.prep.obviren.data.models.QuizDataModel;
import in.quaralix.prep.obviren.data.models.QuizOnDateModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

import app.dialogs.AppConstants;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/* moves the pager to the next question, back to the first one after the last */
public final class NextQuestionRunnable implements Runnable {

    public final TestModuleActivity activity;
    public final int position;

    public NextQuestionRunnable(TestModuleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {

        TestModuleActivity activity = this.activity;
        int position = this.position;

        int i = TestModuleActivity.$stable;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any failure, such as missing extras or a null quiz count, is caught and swallowed,
        // leaving the pager where it was.
        try {
            Bundle extras = activity.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            boolean flag = extras.getBoolean(AppConstants.isTestKey);
            if (flag) {
                /* next question on tests */
                if (activity.questionList.size() == position) {
                    activity.getBinding().bannerPager.setCurrentItem(0, false);
                } else {
                    // The step is taken from the pager's current item, not from position; with 5
                    // questions, position 5 jumps to item 0 unanimated, while position 3 on item 2
                    // scrolls smoothly to item 3.
                    activity.getBinding().bannerPager.setCurrentItem(activity.getBinding().bannerPager.getCurrentItem() + 1, true);
                }
            } else {
                /* next question of the dated quiz */
                Integer num = null;
                LargeDataHandler l = LargeDataHandler.Companion.getInstance();
                if (l != null) {
                    QuizOnDateModel quizOnDateModel = l.getQuizOnDateModel();
                    List<QuizDataModel> p = null;
                    if (quizOnDateModel != null){
                        p = quizOnDateModel.getQdata();
                    }
                    if (p != null) {
                        num = p.size();
                    }
                }
                Integer num2 = num;
                // num stays null if the handler, its quiz model or the question list is missing;
                // this check then throws and the catch ends the run.
                Intrinsics.checkNotNull(num2);
                if (position == num2) {
                    activity.getBinding().bannerPager.setCurrentItem(0, false);
                } else {
                    activity.getBinding().bannerPager.setCurrentItem(activity.getBinding().bannerPager.getCurrentItem()+1, true);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
