/*
 * Marks today's live classes as loading for courseUid, then collects the repository flow and
 * pushes each result into liveClassTodayData.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

class TodayClassLoader (
    private val edgeViewModel: EdgeViewModel,
    private val courseUid: String
) {
    suspend fun run() {
        edgeViewModel.liveClassTodayData.value =
            Resource.LoadingInstance(courseUid)
        val resultFlow = edgeViewModel.dataRepository.requestTodayLiveClassData(courseUid)
        resultFlow.collect(TodayClassResultCollector(edgeViewModel))
    }
}
