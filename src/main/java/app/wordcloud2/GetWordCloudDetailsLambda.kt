/*
 * Loads the detail for id within c: currentAffairsDetail is set to a loading state tagged with c,
 * then each Resource the repository flow emits replaces that value until the flow completes.
 */
package app.wordcloud2

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import kotlinx.coroutines.flow.FlowCollector

object GetWordCloudDetailsLambda {
    public suspend fun getWordCloudDetails(viewModel: WordCloudViewModel, c: String, id: String) {
        viewModel.currentAffairsDetail.value = Resource.LoadingInstance(c)
        val main = viewModel.dataRepository.getWordCloudDetails(c,id)
        main.collect(WordCloudDetailsCollector(viewModel))
    }

    class WordCloudDetailsCollector(private val viewModel: WordCloudViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // The unchecked cast lets a mismatched payload type through here, and it surfaces only
            // when the data is read.
            @Suppress("UNCHECKED_CAST")
            viewModel.currentAffairsDetail.value = value as Resource<CurrentAffairsItemDetailModelResponse>
        }
    }
}
