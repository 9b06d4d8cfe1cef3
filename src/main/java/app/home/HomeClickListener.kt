/*
 * Handles clicks for two cases, chosen by the id passed at construction. Id 0 is a button in
 * HomeActivity's notification-permission dialog, and any other id opens the action attached to a
 * TopFacultiesAdapter item. Owner and payload are untyped and are cast outside any try block, so a
 * caller must pass the pair that matches the id or a ClassCastException is thrown.
 */
package app.home

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.liveclass.TopFacultiesAdapter
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlin.jvm.internal.Ref
import navigation.NavigationController
import org.json.JSONObject

class HomeClickListener : View.OnClickListener {

    /**
     * A HomeActivity for id 0, or a TopFacultiesAdapter for any other id.
     */
    private var owner: Any? = null
    /**
     * An AlertDialog for id 0; otherwise a Ref.IntRef whose element is read at click time, so the
     * position used is the one held when the click happens.
     */
    private var payload: Any? = null

    private var clickId = 0

    constructor(owner: Any?, payload: Any?, id : Int) {
        this.owner = owner
        this.payload = payload
        clickId = id
    }

    override fun onClick(v: View?) {
        when(clickId){
            0 -> {
                val activity = owner as HomeActivity
                val dialog = payload as AlertDialog
                // Acts only when notifications are not yet granted. The dialog is dismissed in
                // either case.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        val pref: SharedPreferences = activity.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pref.edit()
                        // If the flag in LoginPref is unset, the runtime permission is requested,
                        // and only on API 33 and later, where POST_NOTIFICATIONS exists. If the
                        // flag is set, the app's system details page is opened instead.
                        if (!pref.getBoolean("in.notifcation.olioveboard.notifcation_disabled", false)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                                    != PackageManager.PERMISSION_GRANTED) {
                                   androidx.core.app.ActivityCompat.requestPermissions(activity, listOf(Manifest.permission.POST_NOTIFICATIONS)
                                        .toTypedArray(), activity.notificationRequestCode)
                                }
                            }
                        } else {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            // activity.heightOffset is passed as the request code, so the result
                            // from the settings screen arrives under that code.
                            activity.startActivityForResult(intent, activity.heightOffset)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                dialog.dismiss()
            }

            else -> {
                val adapter
                        = owner as TopFacultiesAdapter
                val itemPosition = payload as Ref.IntRef
                try {
                    // A null item or a null homeItemAction does nothing. An out-of-range position
                    // throws, and the exception is only printed.
                    val json = adapter.items[itemPosition.element]
                        ?.homeItemAction
                    if(json!=null){
                        // Gson turns the action into JSON text, which is parsed again into a
                        // JSONObject because navigateTo takes a JSONObject together with the
                        // adapter's context.
                        val value = com.google.gson.Gson().toJson(json)
                        val navController = NavigationController()
                        val jsonObject = JSONObject(value)
                        navController.navigateTo(jsonObject,adapter.context)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

}
