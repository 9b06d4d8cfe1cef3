/*
 * Observes the test submission. While loading it shows progress unless the submit is silent. On
 * success with a non-null body it dismisses progress and all dialogs, then calls onTestSubmitted.
 * On a data error it keeps the activity open and shows a retry confirmation dialog, passing the
 * activity as both the context and the listener. Updates after the activity starts finishing are
 * ignored, and exceptions are printed.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import app.dialogs.DialogManager
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse

class TestSubmitResponseHandler(private val activity: TestModuleActivity) : (Resource<TestSubmitSingleModelResponse>) -> Unit {

    override fun invoke(resource: Resource<TestSubmitSingleModelResponse>) {
        try {
            if (activity.isFinishing) {
                return
            }

            when (resource) {
                is Resource.Loading -> {
                    if (!activity.isSilentSubmit) {
                        activity.showProgress("Submitting Test...")
                    }
                }
                is Resource.Success -> {
                    activity.dismissProgress()
                    val testSubmitResponse = resource.data
                    // A success with null data only dismisses progress, so the screen stays open
                    // and onTestSubmitted is not called.
                    if (testSubmitResponse != null) {
                        // A failure while dismissing dialogs is swallowed so that onTestSubmitted
                        // still runs.
                        try {
                            DialogManager.getInstance().dismissAllDialogs()
                        } catch (e: Exception) {
                        }

                        activity.onTestSubmitted()
                    }
                }
                is Resource.DataError -> {
                    try {
                        activity.dismissProgress()
                        // Unlike the current-affairs handler, a failed submit does not finish the
                        // activity; the user is asked to submit again or cancel.
                        DialogManager.getInstance().showTestConfirmDialog(activity, activity
                                ,"Try Again !!!", "Test Submission failed check network connectivity and retry", "Submit again", "Cancel",
                            false,false,false)
                    } catch (e: Exception) {
                    }
                }

                is Resource.LoadingInstance -> {}
                is Resource.SuccessInstance -> {}
                is Resource.DataErrorInstance -> {}
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
