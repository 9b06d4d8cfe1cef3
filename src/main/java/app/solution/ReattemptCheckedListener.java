/*
 * Handles the reattempt toggle in SolutionModuleActivity. It switches the shared LargeDataHandler
 * between reattempt and normal review and rebuilds the question pager. Nothing happens unless the
 * handler holds questions for the current mode, read from the isTestKey extra. The activity's
 * answered indexes, filtered list and section map are reset from its full data, and the handler is
 * given the refreshed list. A new QuizPagerAdapter is then set and the pager returns to the saved
 * position. Exceptions inside are swallowed, so a failure silently skips the remaining steps.
 */
package app.solution;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import app.adapters.QuizPagerAdapter;
import in.quaralix.prep.databinding.ActivitySolutionInfinateBinding;
import app.dialogs.AppConstants;

import in.quaralix.prep.data.dto.test.SectionKeyValue;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.data.manipulation.TestManipulatedModel;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;
import in.quaralix.prep.views.LoopViewPager;

import java.util.Objects;
import java.util.TreeMap;

public final class ReattemptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SolutionModuleActivity activity;

    public ReattemptCheckedListener(SolutionModuleActivity activity) {
        this.activity = activity;
    }

    // Switches reattempt mode and rebuilds the question pager from the full question list.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TestManipulatedModel testManipulation;
        SolutionModuleActivity solutionModuleActivity = this.activity;
        int i = SolutionModuleActivity.DEFAULT_POSITION;
        LargeDataHandler.Companion companion = LargeDataHandler.Companion;
        LargeDataHandler largeDataHandler = companion.getInstance();
        // These requireNonNull calls sit outside the try, so a missing handler or missing extras
        // throws out of the callback instead of being ignored.
        Objects.requireNonNull(largeDataHandler);
        Bundle extras = solutionModuleActivity.getIntent().getExtras();
        Objects.requireNonNull(extras);
        // A count of zero makes the toggle do nothing at all, including leaving filterFab as it
        // was.
        if (largeDataHandler.getCount(extras.getBoolean(AppConstants.isTestKey)) > 0) {
            try {
                // Answers recorded so far are dropped whichever way the switch moves.
                solutionModuleActivity.getAnsweredIndexes().clear();
                // Checked turns reattempt on and hides filterFab; unchecked turns it off and shows
                // filterFab again.
                if (isChecked) {
                    LargeDataHandler instance = companion.getInstance();
                    if (instance != null) {
                        instance.setReAttampt1(true);
                    }
                    solutionModuleActivity.getBinding().filterFab.setVisibility(View.GONE);
                } else {
                    LargeDataHandler instance2 = companion.getInstance();
                    if (instance2 != null) {
                        instance2.setReAttampt1(false);
                    }
                    solutionModuleActivity.getBinding().filterFab.setVisibility(View.VISIBLE);
                }
                // Any earlier filter is dropped: the filtered list becomes the whole questionList
                // again.
                solutionModuleActivity.filteredQuestionList.clear();
                solutionModuleActivity.filteredQuestionList.addAll(solutionModuleActivity.questionList);
                // Refilled from the test's question set. Without a test manipulation the current
                // sectionMap is kept and the pager is still rebuilt.
                TreeMap<Integer, SectionKeyValue> treeMap = solutionModuleActivity.sectionMap;
                LargeDataHandler instance3 = companion.getInstance();
                if (instance3 != null) {
                    testManipulation = instance3.getTestManipulation();
                } else {
                    testManipulation = null;
                }
                // Without a test manipulation, the section map keeps its current entries.
                if (testManipulation != null) {
                    treeMap.clear();
                    treeMap.putAll(testManipulation.getQuestionSet());
                }
                LargeDataHandler instance4 = companion.getInstance();
                if (instance4 != null) {
                    // Runs after the refill, so the handler receives the full question list rather
                    // than a filtered one.
                    instance4.setCurrentQuestionInfo(solutionModuleActivity.filteredQuestionList);
                }
                LoopViewPager loopViewPager = solutionModuleActivity.getBinding().loopPager;
                // The inner try means that if the adapter cannot be built, the pager still moves
                // to the saved position.
                try {
                    FragmentManager supportFragmentManager = solutionModuleActivity.getSupportFragmentManager();
                    Context applicationContext = solutionModuleActivity.getApplicationContext();
                    Bundle extras2 = solutionModuleActivity.getIntent().getExtras();
                    Objects.requireNonNull(extras2);
                    loopViewPager.setAdapter(new QuizPagerAdapter(supportFragmentManager, applicationContext, extras2.getBoolean(AppConstants.isTestKey)));
                } catch (Exception ignored) {
                }
                // For example, if currentQuestionPosition is 5, the rebuilt pager opens at item 5
                // instead of the first page.
                solutionModuleActivity.getBinding().loopPager.setCurrentItem(solutionModuleActivity.currentQuestionPosition);
            } catch (Exception ignored) {
            }
        }
    }
}
