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
}
