/*
 * Loads word-cloud data for c: wordCloud is set to loading, then the repository flow is collected
 * and each emitted Resource is written into wordCloud in order.
 */
package app.wordcloud2

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import kotlinx.coroutines.flow.FlowCollector

object GetWordCloudDataLambda {
    public suspend fun getWordCloudData(viewModel: WordCloudViewModel, c: String) {
        viewModel.wordCloud.value = Resource.LoadingInstance("")
        val main = viewModel.dataRepository.getWordCloudData(c)
        // collect suspends until the flow completes, so this call returns only after the final
        // state has been stored.
        main.collect(WordCloudDataCollector(viewModel))
    }

    class WordCloudDataCollector(private val viewModel: WordCloudViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // The cast is unchecked, so a Resource with another payload type is stored without
            // error and fails only where its data is read.
            @Suppress("UNCHECKED_CAST")
            viewModel.wordCloud.value = value as Resource<WordCloudModelResponse>
        }
    }
}
