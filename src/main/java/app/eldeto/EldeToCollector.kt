/*
 * Passes each resource a flow emits into the view model's responseLiveData by setting its value,
 * so collection has to run on the main thread.
 */
package app.eldeto

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel
import kotlinx.coroutines.flow.FlowCollector

class EldeToCollector(private val model: AiMentoringViewModel) : FlowCollector<Resource<AiMentoringBaseResponse>> {
    override suspend fun emit(value: Resource<AiMentoringBaseResponse>) {
        model.responseLiveData.value = value
    }
}
