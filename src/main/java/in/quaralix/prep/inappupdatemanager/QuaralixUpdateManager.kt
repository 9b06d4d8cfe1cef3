package `in`.quaralix.prep.inappupdatemanager

/**
 * The app's in-app update manager: the listeners the home screen gives it, told when an update
 * check ends and as an update downloads.
 */
class QuaralixUpdateManager {
    interface UpdateCheckListener {
        fun onUpdateChecked(percentage: Int)

        fun onUpdateStatus(percentage: Int, version: Int)
    }

    interface DownloadListener {
        fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long)
    }

    // wire3a: A28-merged-dispatchers
    /**
     * Play's in-app update client this manager drives; null until an update check has set it up.
     * The "restart" action of a downloaded update (app.ui.clicks.ClickActionListener kind 0)
     * completes the update through it.
     */
    var appUpdateManager: appupdate.UpdateManager? = null
}
