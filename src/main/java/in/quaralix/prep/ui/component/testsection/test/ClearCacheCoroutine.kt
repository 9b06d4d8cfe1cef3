/*
 * Coroutine body that, when launched, calls delete on the test-data DAO read from the shared
 * reference, and does nothing if that reference holds null.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import `in`.quaralix.prep.data.dto.database.TestDataDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ClearCacheCoroutine(
    private val databaseRef: Ref.ObjectRef<TestDataDto?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val testDataDto = databaseRef.element ?: return
        testDataDto.delete()
    }
}
