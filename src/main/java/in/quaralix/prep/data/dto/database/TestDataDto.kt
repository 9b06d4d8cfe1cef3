package `in`.quaralix.prep.data.dto.database

/** The cached test (one row at most is read). */
interface TestDataDto {
    suspend fun insertAll(testDataInfo: TestDataInfo)
    suspend fun delete()
    suspend fun getAll(): TestDataInfo?
}
