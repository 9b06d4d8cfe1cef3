package app.lesson

import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity

/**
 * Dismisses the progress after a successful save.
 *
 * It shows a snackbar confirming the save, with a "View" action colored
 * [R.color.blue_light].
 *
 * @param activity the [LessonWebViewActivity] whose content view hosts the snackbar
 */
internal fun handleWriteSuccess(activity: LessonWebViewActivity) {
    try {
        // Progress is dismissed before the snackbar is built, so a snackbar error can't leave it
        // showing.
        activity.dismissProgress()
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
            "Note saved...",
            Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(activity.resources.getColor(R.color.blue_light))
        // The action dismisses the snackbar before it opens the existing notes.
        snackbar.setAction("View") {
            snackbar.dismiss()
            activity.viewExistingNotes()
        }
        snackbar.show()
    } catch (t: Exception) {
        // Snackbar errors are only logged, because the save has already succeeded.
        t.printStackTrace()
    }
}
