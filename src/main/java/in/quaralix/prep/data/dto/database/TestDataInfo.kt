/*
 * Stores a running test as one Room row in the table testdata, holding its test id and its state
 * as JSON text.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A running test's id and its state as JSON. */
@Entity(tableName = "testdata")
class TestDataInfo() {
    /**
     * Left at 0 so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var uid: Int = 0
    @ColumnInfo(name = "testData_info") var testDataInfo: String? = null
    @ColumnInfo(name = "testdata_id") var testDataId: String? = null

    constructor(testId: String?, json: String?) : this() {
        testDataId = testId
        testDataInfo = json
    }
}
