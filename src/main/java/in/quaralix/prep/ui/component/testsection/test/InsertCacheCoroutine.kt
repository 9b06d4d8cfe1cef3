/*
 * Coroutine body that stores one test's JSON under its test id. It reads the DAO from the shared
 * reference only when run, skips everything if that is null, and otherwise inserts a single
 * TestDataInfo record.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.dto.database.TestDataInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class InsertCacheCoroutine(
    private val databaseRef: Ref.ObjectRef<TestDataDto?>,
    private val testId: String,
    private val jsonString: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val testDataDto = databaseRef.element ?: return
        val testDataInfo = TestDataInfo(testId, jsonString)
        testDataDto.insertAll(testDataInfo)
    }
}
