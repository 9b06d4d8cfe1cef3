/*
 * Builds two themed AlertDialogs for an activity: a summary dialog whose button is handled by
 * PlayerFragment, and a non-cancelable confirm dialog with positive and negative handlers. Both
 * pick MyDialogStyle or MyDialogStyleNightMode from the "nightmode" flag in the LoginPref
 * preferences. getInstance hands out a shared instance, and currentDialog holds the last summary
 * dialog so the button handler can dismiss it.
 */
package app.dialogs2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.Lifecycle
import app.dialogs.AppConstants
import `in`.quaralix.prep.R

class DialogUtils {

    /**
     * Last summary dialog shown. PlayerFragment type 0 dismisses it through this field, and the
     * lifecycle observer clears it when its activity is destroyed, unless a newer dialog has
     * replaced it.
     */
    var currentDialog: AlertDialog? = null

    /**
     * With a null lifecycle the button reads "Ok". Otherwise it reads "View solutions", outside
     * touches no longer close the dialog, and cancelling goes to DialogCancelListener. Either way
     * the button dismisses the dialog and calls lifecycle?.onStart().
     */
    fun showSummaryDialog(activity: AppCompatActivity, message: String, lifecycle: Lifecycle?) {
        var mBuilder: AlertDialog.Builder
        val mView = activity.layoutInflater.inflate(R.layout.auto_submit_dialog, null)
        val appConstants = AppConstants
        val walkPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = walkPrefs.edit()
        if (!walkPrefs.getBoolean("nightmode", false)) {
            mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyle)
        } else {
            mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyleNightMode)
        }
        val ok = mView.findViewById<View>(R.id.auto_submit_test) as Button
        val title = mView.findViewById<View>(R.id.txt_msg) as TextView
        val messageText = mView.findViewById<View>(R.id.t1) as TextView
        currentDialog = mBuilder.create()
        currentDialog?.setView(mView)
        currentDialog?.show()
        // Captured so the observer only clears currentDialog if it still refers to this dialog,
        // not to one opened later.
        val shown = currentDialog
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (currentDialog === shown) currentDialog = null
            }
        })
        if (lifecycle == null) {
            ok.text = "Ok"
        } else {
            ok.text = "View solutions"
            currentDialog?.setCanceledOnTouchOutside(false)
            currentDialog?.setOnCancelListener(DialogCancelListener(activity))
        }
        title.text = "Summary"
        messageText.text = message
        ok.setOnClickListener(PlayerFragment(this, lifecycle, 0))
    }

    fun showConfirmDialog(
        activity: AppCompatActivity,
        callback: VisibilityListener,
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?
    ) {
        var mBuilder: AlertDialog.Builder
        val appConstants = AppConstants
        val walkPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = walkPrefs.edit()
        if (!walkPrefs.getBoolean("nightmode", false)) {
            mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyle)
        } else {
            mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyleNightMode)
        }
        // Back presses and outside taps cannot dismiss it, so the user must choose one of the two
        // buttons.
        mBuilder.setCancelable(false)
        mBuilder
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, DialogClickListener(callback, 0))
            .setNegativeButton(negativeButton, DialogDismissListener(callback))
        val dialog = mBuilder.create()
        dialog?.show()
    }

    companion object {

        private var instance: DialogUtils? = null

        /**
         * Synchronized, so concurrent first calls still create a single instance.
         */
        @Synchronized
        fun getInstance(): DialogUtils {
            if (instance == null) {
                instance = DialogUtils()
            }
            return instance!!
        }
    }
}
