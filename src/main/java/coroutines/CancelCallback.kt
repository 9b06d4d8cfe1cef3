package coroutines

import android.content.Intent
import app.dialogs.AppConstants
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A part of a test loaded (the loader's "com.bundle.part.test"): it skips the start dialog, so its
 * data is kept and the test screen opens on it at once, in place of the loader.
 */
class CancelCallback(
    private val activity: TestLoaderActivity,
    private val response: TestSingleModelResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.storeTestData(response.mockSingleExamDataResponse)
        activity.dismissProgress()
        activity.startActivity(
            Intent(activity, TestModuleActivity::class.java).putExtra(AppConstants.isTestKey, true)
                .putExtra(AppConstants.testUrlKey, activity.intent.extras?.getString(AppConstants.testUrlKey))
        )
        activity.finish()
    }
}
