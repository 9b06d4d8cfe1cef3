/*
 * Handles the submit button of the error-report dialog shown by SolutionFragment. Non-empty text
 * becomes a PostError that holds the current question's id, the activity's course, the text and
 * the activity's report URL. That PostError is wrapped in an Event and set on the fragment's
 * TestModuleViewModel, and then the dialog is dismissed. Empty text shows a toast and leaves the
 * dialog open.
 */
package app.solution;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.Event;

import in.quaralix.prep.data.dto.test.PostError;
import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.testsection.TestModuleViewModel;
import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

import java.util.List;
import java.util.Objects;

public final class ReportSubmitListener implements View.OnClickListener {
    public final SolutionFragment fragment;
    public final EditText input;
    public final AlertDialog dialog;

    public ReportSubmitListener(EditText editText, SolutionFragment solutionFragment, AlertDialog dialog) {
        this.input = editText;
        this.fragment = solutionFragment;
        this.dialog = dialog;
    }

    // Posts the typed error report for the current question, or warns when it is empty.
    @Override
    public final void onClick(View view) {
        TestAppModel testAppModel;
        List<TestAppModel> currentQuestionInfo;
        String questionId;
        String testId;
        String url;
        EditText editText = this.input;
        SolutionFragment solutionFragment = this.fragment;
        AlertDialog appDialog = this.dialog;
        int i = SolutionFragment.DEFAULT_POSITION;
        try {
            // Only the length is checked, so whitespace such as "  " counts as a report and is
            // sent.
            if (Boolean.valueOf(editText.getText().toString().length() > 0).booleanValue()) {
                TestModuleViewModel viewModel = solutionFragment.getViewModel();
                LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                // The id comes from the handler's current question list at the fragment's
                // questionPosition. A missing handler, list or entry yields null, and an index
                // past the end throws into the outer catch.
                if (instance == null || (currentQuestionInfo = instance.getCurrentQuestionInfo()) == null
                        || (testAppModel = currentQuestionInfo.get(solutionFragment.questionPosition)) == null) {
                    questionId = null;
                } else {
                    questionId = testAppModel.getQuestionId();
                }
                // Any missing piece (question id, course or URL) throws here. The outer catch
                // prints it, so nothing is posted and the dialog stays open with no message.
                Objects.requireNonNull(questionId);
                SolutionModuleActivity activity = (SolutionModuleActivity) solutionFragment.getActivity();
                if (activity != null) {
                    testId = activity.course;
                } else {
                    testId = null;
                }
                Objects.requireNonNull(testId);
                String reportText = editText.getText().toString();
                SolutionModuleActivity activity2 = (SolutionModuleActivity) solutionFragment.getActivity();
                if (activity2 != null) {
                    url = activity2.getReportUrl();
                } else {
                    url = null;
                }
                Objects.requireNonNull(url);
                // Argument order is question id, course, report text, then report URL.
                PostError postError = new PostError(questionId, testId, reportText, url);
                try {
                    // A failure while posting is ignored, and the dialog still closes below.
                    viewModel.getPostError().setValue(new Event<>(postError));
                } catch (Exception ignored) {
                }
                appDialog.dismiss();
                return;
            }
            // This is reached only when the text is empty.
            Toast.makeText(solutionFragment.getActivity(), "Cannot Sent Empty Report", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Errors are only logged and the user gets no feedback.
            e.printStackTrace();
        }
    }
}
