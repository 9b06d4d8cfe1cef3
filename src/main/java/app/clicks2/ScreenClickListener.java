/*
 * Click handler that, like DialogClickListener, routes a tap to one of several screen actions
 * chosen by a case id fixed at construction. Any id outside 0 to 12 sends a chat message. Every
 * branch casts the stored target to the type its case expects, and cases other than 0 and 9 also
 * pass it through Kotlin's not-null check. Several cases read shared state from the
 * LargeDataHandler singleton and do nothing when it or the needed model is missing. Branches that
 * build dialogs, launch coroutines or send chat wrap their work in try/catch, so a failure is
 * printed or dropped instead of crashing the screen.
 */
package app.clicks2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.playerview.PlayerChatMessageItem;
import in.quaralix.prep.data.dto.playerview.PlayerChatModel;
import in.quaralix.prep.data.dto.brinerex.record.BrineRexModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.obviren.ui.component.articles.ArticlesActivity;
import in.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;
import in.quaralix.prep.ui.component.forgotpassword.ForgotPasswordActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;
import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import in.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;

import kotlin.jvm.internal.Intrinsics;
import app.dialogs2.DateWheelDialog;
import app.ui.listeners.ArticleDateSelectedListener;
import app.ratingcard.CurrentAffairsBaseFragment;
import app.binding.CurrentAffairsBinding;
import app.binding.HomeScreenBinding2;
import app.binding.SearchPanelBinding;
import app.solution.SolutionFragment;
import app.solution.ReportSubmitListener;
import app.livestream.DismissCallbacks;
import app.coroutines.TestModuleCoroutine;
import app.player2.TrackSelectionDialog;
import app.fragment.injected.StageChatFragment;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ScreenClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        // Set to 1 only in case 6, when the launching intent carries the "com.from" extra. Other
        // cases ignore it.
        int hasFromKey = 0;
        switch (caseId) {
            case 0:
                // Same panel routing as DialogClickListener case 0.
                PanelLayoutController.handleClick((PanelLayoutController) this.target, view);
                return;
            case 1: {
                ArticlesActivity articlesActivity = (ArticlesActivity) this.target;
                int defaultIndex = ArticlesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(articlesActivity, "this$0");
                // The exact date list takes precedence over the month list, and when both are
                // empty the click does nothing. Only the first and last entries bound the picker,
                // so with a single entry the start and end are the same.
                if (articlesActivity.getDateList().size() > 0) {
                    Object first = articlesActivity.getDateList().get(0);
                    Intrinsics.checkNotNullExpressionValue(first, "mDateList[0]");
                    String startDate = (String) first;
                    ArrayList<String> dateList = articlesActivity.getDateList();
                    Object last = dateList.get(dateList.size() - 1);
                    Intrinsics.checkNotNullExpressionValue(last, "mDateList[mDateList.size - 1]");
                    String endDate = (String) last;
                    DateWheelDialog dateWheelDialog = new DateWheelDialog(articlesActivity, startDate, endDate);
                    // The month branch below uses listener variant 1. The two branches differ only
                    // in their bounds and this variant id.
                    dateWheelDialog.setListener(new ArticleDateSelectedListener(articlesActivity, 0));
                    dateWheelDialog.setCancelable(true);
                    // Cancelable, so the back key dismisses the picker.
                    dateWheelDialog.show();
                } else if (articlesActivity.getFirstDateList().size() > 0) {
                    // Month entries get the first day appended to form full dates.
                    String startDate = articlesActivity.getFirstDateList().get(0) + "-01";
                    ArrayList monthList = articlesActivity.getFirstDateList();
                    String endDate = (String) monthList.get(monthList.size() - 1) + "-01";
                    DateWheelDialog dateWheelDialog = new DateWheelDialog(articlesActivity, startDate, endDate);
                    dateWheelDialog.setListener(new ArticleDateSelectedListener(articlesActivity, 1));
                    dateWheelDialog.setCancelable(true);
                    dateWheelDialog.show();
                }
                return;
            }
            case 2: {
                ZenraNixSolutionActivity zenraNixSolutionActivity = (ZenraNixSolutionActivity) this.target;
                int defaultCode = ZenraNixSolutionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(zenraNixSolutionActivity, "this$0");
                // Cases 2, 4, 5 and 7 only leave the screen, each through its own back or exit
                // method.
                zenraNixSolutionActivity.goBackOrHome();
                return;
            }
            case 3: {
                CurrentAffairsBaseFragment currentAffairsBaseFragment = (CurrentAffairsBaseFragment) this.target;
                int initialPosition = CurrentAffairsBaseFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(currentAffairsBaseFragment, "this$0");
                currentAffairsBaseFragment.getBinding().bindCvLoadingNews.setVisibility(View.GONE);
                // The card was just set to GONE, so it stops taking layout space before
                // the refresh runs.
                currentAffairsBaseFragment.refreshNewsDetailsIfValid();
                return;
            }
            case 4: {
                QuaveNorActivity quaveNorActivity = (QuaveNorActivity) this.target;
                int defaultCode = QuaveNorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(quaveNorActivity, "this$0");
                quaveNorActivity.exitToHome();
                return;
            }
            case 5: {
                ComponentActivity forgotPasswordActivity = (ForgotPasswordActivity) this.target;
                int defaultCode = ForgotPasswordActivity.defaultCode;
                Intrinsics.checkNotNullParameter(forgotPasswordActivity, "this$0");
                forgotPasswordActivity.onBackPressed();
                return;
            }
            case 6: {
                Activity notesActivity = (NotesDownloadListActivity) this.target;
                int defaultState = NotesDownloadListActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(notesActivity, "this$0");
                try {
                    // A screen that is not the task root just finishes, which returns to whatever
                    // is below it in the back stack.
                    if (!notesActivity.isTaskRoot()) {
                        notesActivity.finish();
                    } else {
                        Intent intent = notesActivity.getIntent();
                        if (intent != null) {
                            Bundle extras = intent.getExtras();
                            // Only the presence of the key matters, not its value. A missing
                            // intent or extras bundle counts as absent.
                            if (extras != null && extras.containsKey("com.from")) {
                                hasFromKey = 1;
                            }
                        }
                        if (hasFromKey != 0) {
                            // Last screen of the task: open home instead of leaving the app.
                            notesActivity.startActivity(new Intent(notesActivity.getApplicationContext(), HomeActivity.class));
                            notesActivity.finish();
                        } else {
                            // Task root without the key: the activity finishes, and because it is
                            // the task root, finishing it ends the task.
                            notesActivity.finish();
                        }
                    }
                } catch (Exception e) {
                    // On any failure, including one thrown while starting HomeActivity, the
                    // activity still finishes, so the tap always closes the screen.
                    e.printStackTrace();
                    notesActivity.finish();
                }
                return;
            }
            case 7: {
                ImpartusWebViewActivity impartusWebViewActivity = (ImpartusWebViewActivity) this.target;
                int initialValue = ImpartusWebViewActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
                impartusWebViewActivity.onBackPressed();
                return;
            }
            case 8: {
                ElmeVioActivity elmeVioActivity = (ElmeVioActivity) this.target;
                int defaultId = ElmeVioActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(elmeVioActivity, "this$0");
                // Unlike DialogClickListener case 8, this case only refreshes seek progress and
                // requests quality options. No dialog is shown and the controls are left as they
                // are.
                elmeVioActivity.onSeekProgressChanged();
                elmeVioActivity.getViewModel().loadQualityOptions();
                return;
            }
            case 9: {
                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) this.target;
                // The apply listener runs first with the positive-button code, then the optional
                // callback, then the dialog is dismissed. The callback therefore fires after the
                // selection is applied.
                trackSelectionDialog.applyClickListener.onClick(trackSelectionDialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
                // The callback is optional. A null callback is skipped and the dialog still
                // closes.
                TrackSelectionDialog.TrackSelectionCallback trackSelectionCallback = trackSelectionDialog.callback;
                if (trackSelectionCallback != null) {
                    trackSelectionCallback.onSelectionChanged();
                }
                // Dismissed last, so getDialog() above still returned the shown dialog when the
                // apply listener received it.
                trackSelectionDialog.dismiss();
                return;
            }
            case 10: {
                Activity brineRexActivity = (BrineRexActivity) this.target;
                int defaultCode = BrineRexActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(brineRexActivity, "this$0");
                LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                if (instance != null) {
                    BrineRexModel brineRexModel = instance.getBrineRexModel();
                    if (brineRexModel != null) {
                        // Trace: a list of three entries, or a fourth entry whose text is four
                        // characters or fewer, starts nothing. A fourth entry of five or more
                        // characters opens the upgrade screen with that text as the plan type and
                        // the live-class flag set to true.
                        List<Object> paymentInfo = brineRexModel.getPaymentInfo();
                        // The plan type is the fourth payment info entry.
                        if (paymentInfo != null && !paymentInfo.isEmpty() && paymentInfo.size() > 3
                                && paymentInfo.get(3).toString().length() > 4) {
                            brineRexActivity.startActivity(new Intent(brineRexActivity, TestUpgradeActivity.class).putExtra("liveclass", true)
                                    .putExtra("plan.type", paymentInfo.get(3).toString()));
                        }
                    }
                }
                return;
            }
            case 11: {
                SolutionFragment solutionFragment = (SolutionFragment) this.target;
                int defaultPosition = SolutionFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(solutionFragment, "this$0");
                try {
                    // Any exception while building or wiring the popup is swallowed, for example a
                    // close or post button missing from the layout, and in that case no dialog
                    // appears.
                    AlertDialog dialog = new AlertDialog.Builder(solutionFragment.requireActivity(), R.style.CustomTheme)
                            .create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireActivity(\u2026yle.CustomTheme).create()");
                    View popupView = LayoutInflater.from(solutionFragment.getActivity()).inflate(R.layout.error_popup, null);
                    EditText errorText = (EditText) popupView.findViewById(R.id.et_error);
                    dialog.setOnDismissListener(DismissCallbacks.SECOND_LISTENER);
                    // The close handler and the submit listener both receive this dialog. The
                    // submit listener also receives the error text field and the fragment.
                    popupView.findViewById(R.id.close).setOnClickListener(new app.solution.DialogClickListener(dialog, 0));
                    popupView.findViewById(R.id.btn_post_doubt).setOnClickListener(new ReportSubmitListener(errorText, solutionFragment, dialog));
                    // Attach the popup as the dialog's custom view.
                    dialog.setView(popupView);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                } catch (Exception ignored) {}
                return;
            }
            case 12: {
                TestModuleActivity testModuleActivity = (TestModuleActivity) this.target;
                int defaultPosition = TestModuleActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(testModuleActivity, "this$0");
                try {
                    // The current banner page is selected first. A coroutine is then launched in
                    // the activity's lifecycle scope, so it is cancelled if the activity is
                    // destroyed. Only failures thrown while starting it are caught here; errors
                    // inside the coroutine surface through its scope.
                    testModuleActivity.selectPage(testModuleActivity.getBinding().bannerPager.getCurrentItem(), false);
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(testModuleActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TestModuleCoroutine(testModuleActivity, null));
                } catch (Exception ignored) {}
                return;
            }
            default: {
                StageChatFragment stageChatFragment = (StageChatFragment) this.target;
                int defaultPosition = StageChatFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(stageChatFragment, "this$0");
                try {
                    // Guard chain: the handler, the chat model, the add-chat URL and the state
                    // must all exist, and the URL and state must be non-blank. If any check fails,
                    // nothing happens: no toast appears and the typed text stays in the field.
                    String message = String.valueOf(stageChatFragment.getBinding().searchInput.getText());
                    LargeDataHandler.Companion companion = LargeDataHandler.Companion;
                    LargeDataHandler instance = companion.getInstance();
                    if (instance != null) {
                        PlayerChatModel ivsChatModel = instance.getIvsChatModel();
                        if (ivsChatModel != null) {
                            String addChatUrl = ivsChatModel.getAddChatUrl();
                            if (addChatUrl != null) {
                                LargeDataHandler stateHandler = companion.getInstance();
                                if (stateHandler != null) {
                                    PlayerChatModel stateChatModel = stateHandler.getIvsChatModel();
                                    if (stateChatModel != null) {
                                        String state = stateChatModel.getState();
                                        if (state != null && !StringUtils.isBlank(addChatUrl) && !StringUtils.isBlank(state)) {
                                            if (!StringUtils.isBlank(message)) {
                                                Map params = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("state", state),
                                                        new kotlin.Pair<>("message", message));
                                                // The field is cleared and the message is added to
                                                // the local list before callAddChatUrl runs, so the
                                                // sender sees the message without waiting for the
                                                // request.
                                                stageChatFragment.getBinding().searchInput.setText("");
                                                // Captured before the add, so lastIndex + 1 is the
                                                // new item's index. With 4 messages, lastIndex is 3,
                                                // and both the insert notice and the scroll target
                                                // 4.
                                                int lastIndex = stageChatFragment.chatMessages.size() - 1;
                                                PlayerChatMessageItem playerChatMessageItem = new PlayerChatMessageItem();
                                                // The local copy uses the fragment's stored user
                                                // name. Only the state and the message go into the
                                                // request map.
                                                playerChatMessageItem.setName(stageChatFragment.userName);
                                                playerChatMessageItem.setMessage(message);
                                                stageChatFragment.chatMessages.add(playerChatMessageItem);
                                                RecyclerView.Adapter chatAdapter = stageChatFragment.chatAdapter;
                                                if (chatAdapter != null) {
                                                    chatAdapter.notifyItemInserted(lastIndex + 1);
                                                }
                                                stageChatFragment.getBinding().recyclerView.scrollToPosition(lastIndex + 1);
                                                stageChatFragment.getViewModel().callAddChatUrl(addChatUrl, params);
                                            } else {
                                                // This toast is reached only after the URL and state
                                                // checks pass, so it reports an empty message, not a
                                                // missing chat setup.
                                                Toast.makeText(stageChatFragment.requireContext(), "No chat to send!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures anywhere in the send path are printed and dropped. If one occurs
                    // after the local add, the message stays in the list even though the request
                    // was never made.
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
