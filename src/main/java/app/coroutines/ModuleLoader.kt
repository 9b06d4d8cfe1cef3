package app.coroutines

import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

/**
 * What the test screen's Next button (app.ui.ClickHandler kind 7) runs on the screen's scope:
 * the question on the page being left is reported as left, under its section key.
 */
class ModuleLoader(private val activity: TestModuleActivity, private val page: Int) {
    suspend fun run() {
        val question = activity.questionList.getOrNull(page) ?: return
        activity.recordQuestionLeave(question.key, question.questionIndex)
    }
}
