/*
 * Starts file downloads after checking the network and, on API 23 and later, the external-storage
 * write permission. setDownloadInfo stores the URL and file name in companion fields shared by
 * every instance. hasStoragePermission requests the permission under code 1001, and
 * onPermissionResult answers that code by retrying the stored download or, on a denial, by showing
 * a dialog. startDownload passes the URL, file name and flags into the chain built from c_2. When
 * the b callback's error is null, it posts a DownloadProgressModel on the EventBus.
 */
package app.dialogs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import `in`.quaralix.prep.R
import download.DownloadProgressModel
import org.greenrobot.eventbus.EventBus
import x4.c_2
import x4.e_2
import x4.h_2
import x4.o_2

class StoragePermissionHelper(activity: Activity) {
    companion object {
        /**
         * Companion state holds one pending download for all instances, so a later setDownloadInfo
         * replaces what an earlier call stored.
         */
        var downloadUrl = ""
        var fileName = ""
    }

    /**
     * Passed as startDownload's parallelDownload argument on both retry paths.
     */
    var enabled = true

    /**
     * Starts the stored download only when a network is connected. With checkConnection true, the
     * activity is finished afterwards whether or not a download started.
     */
    fun retryDownload(activity: Activity, checkConnection: Boolean) {
        try {
            val connectivityManager =
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                startDownload(activity, downloadUrl, fileName, false, enabled)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        if (checkConnection) {
            activity.finish()
        }
    }

    /**
     * Like retryDownload, but uses the given URL; the stored file name is still used.
     */
    fun retryDownloadWithUrl(activity: Activity, checkConnection: Boolean, url: String) {
        try {
            val connectivityManager =
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                startDownload(activity, url, fileName, false, enabled)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        if (checkConnection) {
            activity.finish()
        }
    }

    /**
     * Returns true at once below API 23 or when the permission is already held. Otherwise it asks
     * for the permission and returns false before the user answers; the answer comes back under
     * request code 1001.
     */
    fun hasStoragePermission(activity: Activity): Boolean {
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val hasPermission = activity.checkSelfPermission(permission)

            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            } else {
                val permissions = listOf(permission).toTypedArray()
                androidx.core.app.ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    1001
                )

                granted = false
            }
        }
        return granted
    }

    fun onPermissionResult(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray,
        shouldFinishOnFailure: Boolean
    ) {
        // Only code 1001, the one hasStoragePermission uses, is handled; an empty grantResults
        // counts as a denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                retryDownload(activity, shouldFinishOnFailure)
            } else {
                val p = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                p.edit()
                // The "nightmode" flag in "LoginPref" picks the dialog style and defaults to
                // false.
                val nightMode = p.getBoolean("nightmode", false)
                val builder =
                    if (nightMode) AlertDialog.Builder(activity, R.style.MyDialogStyleNightMode) else AlertDialog.Builder(
                        activity,
                        R.style.MyDialogStyle
                    )

                builder.setTitle("Access Denied")

                // True when the user denied the permission but can still be asked, so Retry asks
                // again; otherwise the dialog sends the user to the app's settings page.
                if (activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    builder.setMessage("Storage permission is required to download and store the files on your device. Click on retry to grant access.")

                    builder.setPositiveButton("Retry") { dialog, which ->
                        dialog.dismiss()
                        // Starts a new request, whose result comes back to onPermissionResult.
                        hasStoragePermission(activity)
                    }
                } else {
                    builder.setMessage("Storage permission is required to download and store the files on your device. Enable storage permissions in settings page.")

                    builder.setPositiveButton("Settings") { dialog, which ->
                        dialog.dismiss()
                        // Opens this app's details page in system settings, where the permission
                        // can be turned on.
                        val i = Intent()
                            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(
                                Uri.fromParts(
                                    "package",
                                    activity.packageName,
                                    null
                                )
                            )
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(i)
                    }
                }

                // Cancel and a back-press cancel both finish the activity when
                // shouldFinishOnFailure is set; Retry and Settings never do.
                builder.setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()

                    if (shouldFinishOnFailure) {
                        activity.finish()
                    }
                }


                builder.setOnCancelListener {
                    if (shouldFinishOnFailure) {
                        activity.finish()
                    }
                }

                builder.show()
            }
        }
    }

    fun setDownloadInfo(downloadUrl: String, fileName: String) {
        StoragePermissionHelper.downloadUrl = downloadUrl
        // Slashes become dashes, so "notes/ch1.pdf" is stored as "notes-ch1.pdf".
        StoragePermissionHelper.fileName = fileName.replace("/", "-")
    }

    fun startDownload(
        activity: Activity,
        url: String,
        fileName: String?,
        zipName: Boolean,
        parallelDownload: Boolean
    ) {
        try {
            val connectivityManager =
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Without an active connection nothing is started, and a short toast is shown instead.
            if (networkInfo != null && networkInfo.isConnected) {
                c_2.b.b(activity).apply {
                    (z as h_2).E = url
                    h(fileName)
                    z.b0 = false
                    z.y = true
                    z.z = parallelDownload
                }.a(
                    object : e_2() {
                        override fun a(
                            url: String,
                            request: String,
                            title: String,
                            path: String,
                            total: Long,
                            status: o_2
                        ) {
                            if (zipName) {
                                fileName?.let { it.isBlank() }
                            } else {
                                fileName?.let { it.isBlank() }
                            }
                        }

                        override fun c(
                            url: String,
                            total: Long,
                            current: Long,
                            rate: Long
                        ) {
                            return
                        }

                        override fun b(
                            error: Throwable?,
                            uri: Uri,
                            url: String,
                            status: o_2
                        ): Boolean {
                            // A finished download reaches the e-book rows and the books kept on the device.
                            if (error == null) EventBus.getDefault().post(DownloadProgressModel(url, 100, 2, uri.path))
                            return false
                        }
                    })


            } else {
                Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }



}
