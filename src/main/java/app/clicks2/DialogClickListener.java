/*
 * Single click handler that uses a case id, fixed at construction, to choose which screen action a
 * tap runs on the stored target, so one class can serve many unrelated buttons. Each case casts
 * the target to the type it expects; every case except 0 then passes it through Kotlin's not-null
 * check, so a null target fails before any work is done. Pairing an id with the wrong target type
 * throws ClassCastException on the first click. Any id outside 0 to 9 falls into the chat-scroll
 * branch. Case 4 builds a popup and wires two further listeners to it.
 */
package app.clicks2;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.alvenix.WordListDetailActivity;
import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import in.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

import kotlin.jvm.internal.Intrinsics;
import app.binding.CurrentAffairsBinding;
import app.binding.HomeScreenBinding2;
import app.binding.MainScreenBinding;
import app.binding.SearchPanelBinding;
import app.binding.TabPagerBinding2;
import app.ratingcard.CurrentAffairsBaseFragment;
import app.ui.base.BaseActivity;
import app.obdatix.ObdaTix;
import app.player.ChatAdapter;
import app.player.VideoListAdapter2;
import player.quality.QualitySheetController;
import app.results.ResultDialog;
import app.home.NoOpDismissListener;
import app.home.HomeClickListener;
import app.testresult.TestStatisticsTask;
import app.fragment.injected.StageChatFragment;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                // ScreenClickListener case 0 makes this same call, so both listeners route panel
                // clicks through one static handler.
                PanelLayoutController.handleClick((PanelLayoutController) this.target, view);
                return;
            case 1: {
                WordListDetailActivity wordListDetailActivity = (WordListDetailActivity) this.target;
                int defaultId = WordListDetailActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(wordListDetailActivity, "this$0");
                wordListDetailActivity.finishOrGoHome();
                return;
            }
            case 2: {
                CurrentAffairsBaseFragment currentAffairsBaseFragment = (CurrentAffairsBaseFragment) this.target;
                int initialPosition = CurrentAffairsBaseFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(currentAffairsBaseFragment, "this$0");
                // The loading card is hidden before the refresh is requested. ScreenClickListener
                // case 3 repeats this exact sequence.
                currentAffairsBaseFragment.getBinding().bindCvLoadingNews.setVisibility(View.GONE);
                currentAffairsBaseFragment.refreshNewsDetailsIfValid();
                return;
            }
            case 3: {
                FeedDetailViewActivity feedDetailViewActivity = (FeedDetailViewActivity) this.target;
                int defaultId = FeedDetailViewActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(feedDetailViewActivity, "this$0");
                feedDetailViewActivity.goBackOrHome();
                return;
            }
            case 4: {
                BaseActivity homeActivity = (HomeActivity) this.target;
                int defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ((MainScreenBinding) homeActivity.getBinding()).listContainer.setVisibility(View.GONE);
                AlertDialog dialog = new AlertDialog.Builder(homeActivity, R.style.CustomTheme).create();
                Intrinsics.checkNotNullExpressionValue(dialog, "Builder(this@HomeActivit\u2026yle.CustomTheme).create()");
                // A failure while setting the window animation is only printed, so the popup still
                // appears, just without the custom animation.
                try {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.windowAnimationPopup);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inflated without a parent, so attributes on the layout root that rely on a
                // parent's layout params are not applied.
                View popupView = LayoutInflater.from(homeActivity).inflate(R.layout.notification_enable_layout, null);
                dialog.setOnDismissListener(NoOpDismissListener.INSTANCE);
                // Each button is looked up and wired separately, and only when both the inflated
                // view and that button exist. A layout that lacks one button still shows the
                // popup, with the other button working.
                if (popupView != null) {
                    Button button = (Button) popupView.findViewById(R.id.enable_notification);
                    if (button != null) {
                        // The enable handler receives the activity and the dialog. The cancel
                        // handler below receives only the dialog.
                        button.setOnClickListener(new HomeClickListener(homeActivity, dialog, 0));
                    }
                }
                if (popupView != null) {
                    Button button = (Button) popupView.findViewById(R.id.cancel_notification);
                    if (button != null) {
                        button.setOnClickListener(new ClickDispatcher(dialog, 5));
                    }
                }
                dialog.setView(popupView);
                // With both flags set, an outside tap or the back key closes the popup, and the
                // dismiss listener set above then runs.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                return;
            }
            case 5: {
                ObdaTix obdaTix = (ObdaTix) this.target;
                int placeholderId = ObdaTix.PLACEHOLDER_ID;
                Intrinsics.checkNotNullParameter(obdaTix, "this$0");
                obdaTix.getBinding().header.setVisibility(View.GONE);
                obdaTix.loadUrlFromArguments();
                return;
            }
            case 6: {
                ImpartusWebViewActivity impartusWebViewActivity = (ImpartusWebViewActivity) this.target;
                int initialValue = ImpartusWebViewActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
                impartusWebViewActivity.onBackPressed();
                return;
            }
            case 7: {
                VideoListAdapter2 videoListAdapter2 = (VideoListAdapter2) this.target;
                Intrinsics.checkNotNullParameter(videoListAdapter2, "this$0");
                ResultDialog.ResultListener listener = videoListAdapter2.listener;
                // The cancel callback fires only when a listener is attached and the adapter's
                // blinking flag is true. In every other state the click is ignored.
                if (listener != null && videoListAdapter2.blinking) {
                    listener.onCancel();
                }
                return;
            }
            case 8: {
                ElmeVioActivity elmeVioActivity = (ElmeVioActivity) this.target;
                int defaultId = ElmeVioActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(elmeVioActivity, "this$0");
                // Order: seek progress and quality options are refreshed, then the dialog is
                // shown, then the controls are hidden through the view model and
                // scheduleControlsHide(false) is called.
                elmeVioActivity.onSeekProgressChanged();
                elmeVioActivity.getViewModel().loadQualityOptions();
                AlertDialog qualityDialog = elmeVioActivity.getErrorDialogHolder().dialog;
                // The holder's dialog is a late-initialized property. If it was never assigned,
                // the call below throws, and the view-model and control steps after it do not run.
                if (qualityDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                qualityDialog.show();
                elmeVioActivity.getViewModel().setControlsVisible(false);
                elmeVioActivity.scheduleControlsHide(false);
                return;
            }
            case 9: {
                TestModuleActivity testModuleActivity = (TestModuleActivity) this.target;
                int defaultPosition = TestModuleActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(testModuleActivity, "this$0");
                // The filter array is pushed to the shared data handler on every click, whether or
                // not the statistics task starts. With no handler instance this step is skipped.
                LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                if (instance != null) {
                    instance.setBaseFilterArray(testModuleActivity.baseFilterArray);
                }
                // Gravity 5 is the right-hand drawer.
                if (!testModuleActivity.getBinding().drawerLayout.isDrawerOpen(5)) {
                    // Trace: with the drawer closed and two filters present, the statistics task
                    // starts for the current banner page and the method returns without touching
                    // the drawer. With the drawer closed and a null or empty list, control falls
                    // through, and because the drawer is not open nothing else happens.
                    ArrayList<TestAppModel> filters = testModuleActivity.baseFilterArray;
                    if (filters != null && filters.size() > 0) {
                        new TestStatisticsTask(testModuleActivity.baseFilterArray, testModuleActivity.getVisitedQuestions(), testModuleActivity, 0, testModuleActivity.getBinding().bannerPager.getCurrentItem(), false).execute(new Void[0]);
                        return;
                    }
                }
                // Reached with the drawer open, or closed with no filters. An open drawer is
                // closed instead of recomputing statistics.
                if (testModuleActivity.getBinding().drawerLayout.isDrawerOpen(5)) {
                    testModuleActivity.getBinding().drawerLayout.closeDrawer(5);
                }
                return;
            }
            default: {
                StageChatFragment stageChatFragment = (StageChatFragment) this.target;
                int defaultPosition = StageChatFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(stageChatFragment, "this$0");
                // Any exception from the scroll is printed and swallowed, so the click never
                // crashes the fragment. If there is no adapter yet, the click does nothing.
                try {
                    ChatAdapter chatAdapter = stageChatFragment.chatAdapter;
                    if (chatAdapter != null) {
                        stageChatFragment.getBinding().recyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
