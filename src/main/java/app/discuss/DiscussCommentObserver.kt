/*
 * Reacts to results for the comment screen: a successful result with data passes its string to the
 * activity's onError2. A data error restores the screen and, once attempts reach the limit, also
 * shows a retry dialog. The dialog's style comes from a stored night-mode flag and its message
 * from current connectivity. Null results and other result types are ignored.
 */
package app.discuss

import android.app.AlertDialog
import android.view.View
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.Observer

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity

class DiscussCommentObserver(private val activity: DiscussCommentActivity) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        response?.let {
            when (it) {
                is Resource.Success<*> -> {
                    if (it.data != null) {
                        // The payload must be a StringResponse; any other type throws
                        // ClassCastException here.
                        val result = it.data as StringResponse
                        activity.apply { onError2(result.stringvalue) }

                    }
                }
                is Resource.DataError<*> -> {
                    // The retry dialog is shown only once the attempt counter has reached its limit
                    if (activity.uploadAttempts == activity.maxUploadAttempts) {
                        var builder: AlertDialog.Builder? = null
                        val pre =
                            activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pre.edit()
                        // A missing key reads as false, which gives the light dialog style.
                        val nightMode = pre.getBoolean("nightmode", false)
                        if (!nightMode) {
                            builder = AlertDialog.Builder(
                                activity,
                                R.style.MyDialogStyle
                            )
                        } else {
                            builder = AlertDialog.Builder(
                                activity,
                                R.style.MyDialogStyleNightMode
                            );
                        }

                        val cm =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // A null active network counts as disconnected, so the no-internet message
                        // is shown.
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        val isConnected: Boolean = activeNetwork?.isConnected == true
                        if (isConnected) {
                            builder.setMessage("Could not upload the image. Would you like to retry or remove image ?");
                        } else {
                            builder.setMessage("Could not connect to the internet. Failed to upload image.");
                        }
                        builder.setPositiveButton("Retry", CommentConfirmListener(activity));
                        builder.setNegativeButton("Remove", CommentCancelListener(activity));
                        // Back and outside taps cannot dismiss the dialog, so the user must pick
                        // Retry or Remove.
                        builder.setCancelable(false);

                        builder.show();
                        // The counter is reset after the dialog is shown, so the dialog appears
                        // again only when the counter climbs back to the limit.
                        activity.uploadAttempts = 0
                    }
                    // This runs on every data error, whether or not the dialog was shown.
                    activity.apply {
                        dismissProgress2()
                        binding.emptyHolder?.isEnabled = true
                        // A null comments list compares unequal to 0, so the cross icon appears
                        // only for a non-null empty list.
                        if (comments?.size == 0) {
                            binding.crossIcon?.visibility = View.VISIBLE;
                        }
                    }
                }
            }
        }
    }
}
