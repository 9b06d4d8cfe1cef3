package app.home

import android.view.View
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

class DownloadProgressListener : QuaralixUpdateManager.DownloadListener {

    private var activity: HomeActivity

    constructor(homeActivity: HomeActivity) {
        activity = homeActivity
    }

    /**
     * Runs on each progress update and keeps the banner visible with current "done / total" text.
     */
    override fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long) {
        try {
            if (HomeActivity.getBinding(activity).baseWalletLayout.downloadLayout.getVisibility()== View.GONE) {
                HomeActivity.getBinding(activity).baseWalletLayout.downloadLayout.setVisibility(View.VISIBLE)
            }
            HomeActivity.getBinding(activity).baseWalletLayout.downloadStatusText.setText(
                HomeActivity.formatBytes(
                    activity, bytesDownloaded
                ) + " / " + HomeActivity.formatBytes(activity, totalBytes) + " Downloaded"
            )
            // Completion is judged by comparing the formatted texts rather than the raw byte
            // counts. When they match, the banner hides.
            if (HomeActivity.formatBytes(activity, bytesDownloaded) == HomeActivity.formatBytes(activity, totalBytes)) {
                HomeActivity.getBinding(activity).baseWalletLayout.downloadLayout.setVisibility(
                    View.GONE
                )
            } else {
                HomeActivity.getBinding(activity).baseWalletLayout.downloadLayout.setVisibility(View.VISIBLE)
            }
        } catch (e: java.lang.Exception) {
            // A failure is only printed, so that one update is dropped and later updates still
            // run.
            e.printStackTrace()
        }
    }

}
