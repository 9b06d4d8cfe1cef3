/*
 * Reacts to a no-test-data signal. On true it puts the database's test-data DAO into a new
 * reference holder and launches NoTestDataCoroutine on the activity's lifecycle scope, so the work
 * is cancelled if the activity is destroyed. False does nothing.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import androidx.lifecycle.lifecycleScope
import coroutines.NoTestDataCoroutine
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.roomdatabase.AppDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class NoTestDataHandler(private val activity: TestModuleActivity) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            val databaseRef = Ref.ObjectRef<TestDataDto?>()

            databaseRef.element = AppDatabase.getInstance(activity)?.testDataDao()

            activity.lifecycleScope.launch(block = NoTestDataCoroutine(databaseRef, activity))

        }
    }

}
