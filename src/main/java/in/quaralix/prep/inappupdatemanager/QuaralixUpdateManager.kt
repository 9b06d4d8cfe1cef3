package `in`.quaralix.prep.inappupdatemanager

import androidx.appcompat.app.AppCompatActivity
import appupdate.UpdateInfo
import com.google.android.gms.tasks.Task

/**
 * The app's in-app update manager: the listeners the home screen gives it, told when an update
 * check ends and as an update downloads.
 */
class QuaralixUpdateManager(
    val hostActivity: AppCompatActivity,
    private val checkListener: UpdateCheckListener?,
    private val downloadListener: DownloadListener?
) {
    interface UpdateCheckListener {
        fun onUpdateChecked(percentage: Int)

        fun onUpdateStatus(percentage: Int, version: Int)
    }

    interface DownloadListener {
        fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long)
    }

    /**
     * Play's in-app update client this manager drives; null until an update check has set it up.
     * The "restart" action of a downloaded update (app.ui.clicks.ClickActionListener kind 0)
     * completes the update through it.
     */
    @JvmField var appUpdateManager: appupdate.UpdateManager? = null

    /** The update check's task; the update click (app.discuss.ui.ActionClickListener) starts the flow from it. */
    @JvmField var appUpdateInfoTask: Task<UpdateInfo>? = null

    /** Play's update type for the flow (0 flexible), and whether the user asked for the update. */
    @JvmField var updateMode = 0
    @JvmField var updateRequested = false

    /** Download progress goes to the download listener; a finished download (status 11) is installed. */
    @JvmField val updateListener = appupdate.UpdateManager.StateListener { status, done, total ->
        if (status == 2) downloadListener?.onDownloadProgress(done, total)
        if (status == 11) appUpdateManager?.completeUpdate()
    }

    /** Checks for an update through [client]; an available one is told to the check listener by its version code. */
    fun checkForUpdate(client: appupdate.UpdateManager) {
        appUpdateManager = client
        appUpdateInfoTask = client.appUpdateInfo.addOnSuccessListener {
            if (it.availability == 2) checkListener?.onUpdateChecked(it.availableVersionCode)
        }
    }
}
