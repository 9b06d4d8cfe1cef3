/*
 * Runs the same steps as the plain cache-clearing coroutine: when launched it reads the DAO from
 * the shared reference, returns if it is null, and otherwise calls delete.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import `in`.quaralix.prep.data.dto.database.TestDataDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ClearPreviousCacheCoroutine(
    private val databaseRef: Ref.ObjectRef<TestDataDto?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val testDataDto = databaseRef.element ?: return
        testDataDto.delete()
    }
}
