/*
 * Pages through quiz questions, creating one TestQuestionFragment per page. All data comes from
 * the LargeDataHandler singleton: testMode selects the current question info list, and otherwise
 * the quiz-on-date qdata list is used. Sizes are read again on every call, so count, fragment
 * index and titles follow whatever the singleton holds at that moment. Each fragment receives its
 * wrapped index, the total count and both display flags. An empty list makes the modulo arithmetic
 * in getItem and getPageTitle throw an ArithmeticException.
 */
package app.quiz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.coroutines.TestQuestionFragment;

import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    public boolean testMode;
    public boolean showAnswers;

    @SuppressLint("WrongConstant")
    public QuestionPagerAdapter(FragmentManager fm, Context context, boolean testMode, boolean showAnswers) {
        // 1 is the value of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's
        // fragment is resumed; the literal triggers the suppressed lint check.
        super(fm, 1);
        this.testMode = testMode;
        this.showAnswers = showAnswers;
    }

    @Override
    public Fragment getItem(int position) {
        if (testMode) {
            int size = LargeDataHandler.getInstance().getCurrentQuestionInfo().size();
            // (position % n + n) % n maps any position into 0..n-1; for n = 10, position 12 gives
            // 2 and position -3 gives 7.
            return TestQuestionFragment.newInstance((position % LargeDataHandler.getInstance().getCurrentQuestionInfo().size() + size) % LargeDataHandler.getInstance().getCurrentQuestionInfo().size(), LargeDataHandler.getInstance().getCurrentQuestionInfo().size(), testMode, showAnswers);
        } else {
            int size = LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size();
            // Same wrapping as the test branch, using the quiz-on-date question count.
            return TestQuestionFragment.newInstance((position % LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size() + size) % LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size(), LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size(), testMode, showAnswers);
        }

    }

    @Override
    public int getCount() {
        if (testMode) {
            return LargeDataHandler.getInstance().getCurrentQuestionInfo().size();
        } else {
            return LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size();
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, so the base class still removes the page's fragment and keeps its saved
        // state.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (testMode) {
            // Test mode shows the question's own index field; the other branch shows the
            // zero-based wrapped position, so page 0 is titled "0".
            return "" + LargeDataHandler.getInstance().getCurrentQuestionInfo().get(position % LargeDataHandler.getInstance().getCurrentQuestionInfo().size()).getQuestionIndex();
        } else {
            return "" + position % LargeDataHandler.getInstance().getQuizOnDateModel().getQdata().size();
        }

    }
}
