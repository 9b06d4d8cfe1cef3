package coroutines

import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** The test screen has no test to show: its cached copy is dropped and the screen closes. */
class NoTestDataCoroutine(
    private val databaseRef: Ref.ObjectRef<TestDataDto?>,
    private val activity: TestModuleActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        databaseRef.element?.delete()
        activity.finish()
    }
}
