package `in`.quaralix.prep.app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel

class LessonWebDataFetcher(private val viewModel: LessonWebviewViewModel, private val lessonId: String) {
    /**
     * Suspends until the repository flow completes, forwarding every emitted value to webData in
     * order.
     */
    suspend fun fetch() {
        androidx.viewpager2.adapter.a_2.c(null, 1, null, viewModel.webContent)
        viewModel.repository.requestLessonWebData(lessonId).collect {
            viewModel.webContent.j(it)
        }
    }
}
