package app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity

/**
 * Runs after a failed write.
 *
 * Dismisses the progress indicator.
 *
 * @param activity the [LessonWebViewActivity] whose progress is dismissed after the failure
 */
internal fun handleWriteFail(activity: LessonWebViewActivity) {
    // Only the progress is dismissed; nothing is retried and no message is shown.
    activity.dismissProgress()
}
