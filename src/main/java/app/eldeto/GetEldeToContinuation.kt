/*
 * Sets responseLiveData to Loading, then collects the repository flow for path and passes every
 * emission on through EldeToCollector until the flow ends.
 */
package app.eldeto

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.aimentoring.AiMentoringViewModel

suspend fun AiMentoringViewModel.getEldeTo(path: String) {
    responseLiveData.value = Resource.Loading()

    val resource = dataRepository.getAiMentoring(path)

    // forward every emitted resource to the LiveData
    resource.collect(EldeToCollector(this))
}
