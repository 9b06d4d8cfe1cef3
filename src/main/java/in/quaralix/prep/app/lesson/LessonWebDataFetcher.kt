/*
 * Publishes Loading to the view model's webContent, then mirrors each Resource that the repository
 * flow emits for lessonId. fetch suspends until that flow completes.
 */
package `in`.quaralix.prep.app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import `in`.quaralix.prep.data.Resource

class LessonWebDataFetcher(private val viewModel: LessonWebviewViewModel, private val lessonId: String) {
    suspend fun fetch() {
        viewModel.webContent.value = Resource.Loading()
        viewModel.repository.requestLessonWebData(lessonId).collect {
            viewModel.webContent.value = it
        }
    }
}
