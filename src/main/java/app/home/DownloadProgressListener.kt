/*
 * Shows the progress of an update download in the home sliding panel's footer. Each callback
 * writes the formatted text "downloaded / total Downloaded" and hides the footer once both sizes
 * format to the same string.
 */
package app.home

import android.view.View
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

class DownloadProgressListener : QuaralixUpdateManager.DownloadListener {

    private var activity: HomeActivity

    constructor(homeActivity: HomeActivity) {
        activity = homeActivity
    }

    override fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long) {
        try {
            if (activity.binding.slidingPanel.footer.getVisibility()== View.GONE) {
                activity.binding.slidingPanel.footer.setVisibility(View.VISIBLE)
            }
            activity.binding.slidingPanel.titleText.setText(
                HomeActivity.formatBytes(
                    activity, bytesDownloaded
                ) + " / " + HomeActivity.formatBytes(activity, totalBytes) + " Downloaded"
            )
            // Completion is judged on the formatted text, so it depends on how formatBytes renders
            // the two counts rather than on exact byte equality.
            if (HomeActivity.formatBytes(activity, bytesDownloaded) == HomeActivity.formatBytes(activity, totalBytes)) {
                activity.binding.slidingPanel.footer.setVisibility(
                    View.GONE
                )
            } else {
                activity.binding.slidingPanel.footer.setVisibility(View.VISIBLE)
            }
        } catch (e: java.lang.Exception) {
            // Any failure while updating the views is printed and swallowed, so it is not thrown
            // back into the update manager's callback.
            e.printStackTrace()
        }
    }

}
