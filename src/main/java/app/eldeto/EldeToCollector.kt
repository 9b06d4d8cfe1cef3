package app.eldeto

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel
import kotlinx.coroutines.flow.FlowCollector

class EldeToCollector(private val model: AiMentoringViewModel) : FlowCollector<Resource> {
    override suspend fun emit(value: Resource) {
        // Uses value, not postValue, so emit must run on the main thread.
        model.responseLiveData.value = value
    }
}
