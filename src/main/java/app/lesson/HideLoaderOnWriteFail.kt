package app.lesson

import android.view.View
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity

/**
 * Hides the loader after the html cache could not be written or shown.
 *
 * @param activity the [OfflineWebViewLoaderActivity] whose loader is dismissed
 */
internal fun hideLoaderOnWriteFail(activity: OfflineWebViewLoaderActivity) {
    // Only the progress bar is hidden; the WebView keeps whatever it showed before.
    activity.binding.progressBar.visibility = View.GONE
}
