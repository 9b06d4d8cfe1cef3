/*
 * One click handler shared by five screens. mode picks the branch, and target is cast to that
 * branch's screen type, so a mode that does not match the target throws ClassCastException on
 * click. Modes 0 to 3 go to the flash-cards fragment, the mock-test section list, the summary
 * screen and the test module. Any other mode is handled as the stage web screen.
 */
package flashcards;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.binding.CurrentAffairsBinding;
import app.binding.HomeScreenBinding2;
import app.binding.ToolbarScreenBinding;
import app.binding.WebViewScreenBinding3;
import app.dialogs.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import com.daimajia.androidanimations.library.Techniques;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import in.quaralix.prep.ui.component.mock.MockViewModel;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

/**
 * Click handling shared by several screens; the mode selects the target
 */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                FlashCardsBaseFragment flashCardsBaseFragment = (FlashCardsBaseFragment) target;

                // Throws if target is null. Each branch begins with the same check.
                Intrinsics.checkNotNullParameter(flashCardsBaseFragment, "this$0");
                flashCardsBaseFragment.getBinding().bindCvLoadingNews.setVisibility(View.GONE);

                // The loading card is hidden before the reload, so it is gone even if no reload
                // happens.
                flashCardsBaseFragment.reloadIfNeeded();
                return;
            case 1:
                final MockTestSectionListActivity mockTestSectionListActivity = (MockTestSectionListActivity) target;

                Intrinsics.checkNotNullParameter(mockTestSectionListActivity, "this$0");
                mockTestSectionListActivity.getBinding().toolbarSection.layout.setVisibility(View.GONE);
                // If the extras or the "mock_test_url" entry are missing, only the toolbar is
                // hidden and no test is loaded.
                Bundle extras = mockTestSectionListActivity.getIntent().getExtras();
                if (extras != null) {
                    String url = extras.getString("mock_test_url");
                    if (url != null) {
                        mockTestSectionListActivity.getBinding().swipeRefresh.setVisibility(View.VISIBLE);
                        // The refresh layout is made visible before the test is requested from the
                        // URL.
                        mockTestSectionListActivity.getViewModel().loadTest(url);
                    }
                }
                return;
            case 2:
                SkvSummaryActivity skvSummaryActivity = (SkvSummaryActivity) target;
                Intrinsics.checkNotNullParameter(skvSummaryActivity, "this$0");
                skvSummaryActivity.handleBackNavigation();
                return;
            case 3:
                TestModuleActivity testModuleActivity = (TestModuleActivity) target;
                Intrinsics.checkNotNullParameter(testModuleActivity, "this$0");

                Bundle testExtras = testModuleActivity.getIntent().getExtras();
                // Throws if the activity was started without extras.
                Intrinsics.checkNotNull(testExtras);
                // When isTestKey is true, an open drawer is closed first and submitTest gets three
                // false flags. Otherwise no drawer is touched and the last flag is true.
                if (testExtras.getBoolean(AppConstants.isTestKey)) {
                    if (testModuleActivity.getBinding().drawerLayout.isDrawerOpen(5)) {
                        testModuleActivity.getBinding().drawerLayout.closeDrawer(5);
                    }
                    testModuleActivity.submitTest(false, false, false);
                } else {
                    testModuleActivity.submitTest(false, false, true);
                }
                return;
            // Every mode other than 0 to 3 ends up here.
            default:
                StageWebInterfaceActivity stageWebInterfaceActivity = (StageWebInterfaceActivity) target;
                Intrinsics.checkNotNullParameter(stageWebInterfaceActivity, "this$0");
                stageWebInterfaceActivity.getBinding().backButton.setVisibility(View.GONE);
                 stageWebInterfaceActivity.getBinding().refreshButton.setVisibility(View.GONE);

                Techniques slideInUp = Techniques.SlideInUp;
                RelativeLayout relativeLayout = stageWebInterfaceActivity.getBinding().toolbar.rootView;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.chatLayout.root");
                // Runs after the back and refresh buttons are hidden: the toolbar root slides in
                // with SlideInUp, passing 0 as the last argument.
                stageWebInterfaceActivity.slideChatLayout(slideInUp, relativeLayout, 0);
        }
    }
}
