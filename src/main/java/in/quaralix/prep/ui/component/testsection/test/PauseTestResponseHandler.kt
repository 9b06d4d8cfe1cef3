/*
 * Observes the pause-test request. Loading shows a progress dialog. Both success and data error
 * dismiss that dialog, clear the shared question store and finish the activity, so the screen
 * closes whatever the server answers. Updates are ignored once the activity is finishing, and
 * exceptions are printed rather than rethrown.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class PauseTestResponseHandler(private val activity: TestModuleActivity) : (Resource<TestPauseSingleResponse>) -> Unit {

    override fun invoke(resource: Resource<TestPauseSingleResponse>) {
        try {
            // This guard keeps a late result from opening or dismissing dialogs on an activity
            // that is already closing.
            if (activity.isFinishing) {
                return
            }

            when (resource) {
                is Resource.Loading -> {
                    //show progress
                    activity.showProgress("Pausing Test...")
                }
                is Resource.Success -> {

                    activity.dismissProgress()
                    val testSubmitResponse = resource.data
                    val status = testSubmitResponse?.mockSinglePauseResponse?.status
                    // The status is compared but the test is closed either way
                    status.equals("1")

                    // Clearing the singleton before finishing releases the loaded question data,
                    // which would otherwise outlive this activity.
                    LargeDataHandler.getInstance()?.clear()
                    activity.finish()
                }
                is Resource.DataError -> {
                    val errorCode = resource.errorCode
                    if (errorCode != null) {
                        errorCode.toInt()
                    }
                    activity.dismissProgress()
                    LargeDataHandler.getInstance()?.clear()
                    activity.finish()
                }

                is Resource.LoadingInstance -> TODO()
                is Resource.SuccessInstance -> TODO()
                is Resource.DataErrorInstance -> {}
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
