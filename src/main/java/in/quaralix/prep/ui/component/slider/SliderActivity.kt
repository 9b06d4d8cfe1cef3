/*
 * Runs the first-run intro screen: it builds its view binding by hand, shows a swipeable pager
 * with a page indicator, and starts a chain of runtime permission requests. On API 33 and above it
 * asks for notifications first and requests coarse location only from that result, or at once if
 * notifications are already granted; below 33 it requests location directly.
 * onRequestPermissionsResult and onActivityResult route by request code and show retry or settings
 * dialogs, whose style follows the nightmode flag in the LoginPref preferences. Clicks on the two
 * buttons are handed to listener objects that receive this activity.
 */
package `in`.quaralix.prep.ui.component.slider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ui.slider.SliderPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PagerLayoutBinding
import app.zenranix.ActivityActionClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import app.listeners2.DialogClickListener
import app.listeners2.ViewClickListener
import me.relex.circleindicator.CircleIndicator3
import app.ui.base.BaseActivity
import slider.ButtonCallback
import slider.CancelCallback
import slider.DismissListener

@AndroidEntryPoint
class SliderActivity : BaseActivity<PagerLayoutBinding, LoginViewModel>() {

    /**
     * Request codes that pick a branch in onRequestPermissionsResult, or in onActivityResult for
     * requestCodeSettings.
     */
    @JvmField val requestCodeMultiple = 1
    @JvmField val requestCodeLocation = 123
    @JvmField val requestCodeSettings = 168
    @JvmField val requestCodeNotification = 101


    override fun getViewModelClass() = LoginViewModel::class.java

    /**
     * Each required child is looked up in a fixed order, and the first null stops the chain. The
     * root is cast to RelativeLayout, so the layout's root view must be one.
     */
    override fun inflateBinding(): PagerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_slider, null, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.ViewColorPickerHelper
        val colorPickerHelper = ViewBindings.findChildViewById<View>(view, R.id.ViewColorPickerHelper)
        if (colorPickerHelper != null) {
            id = R.id.base
            val base = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.base)
            if (base != null) {
                id = R.id.btn_skipLogin
                val skipButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_skipLogin)
                if (skipButton != null) {
                    id = R.id.btn_skipRegister
                    val nextButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_skipRegister)
                    if (nextButton != null) {
                        id = R.id.indicator
                        val pageIndicator = ViewBindings.findChildViewById<CircleIndicator3>(view, R.id.indicator)
                        if (pageIndicator != null) {
                            id = R.id.pager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                            if (viewPager != null) {
                                return PagerLayoutBinding(view as RelativeLayout, colorPickerHelper, base, skipButton, nextButton, pageIndicator, viewPager)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's ID. For
        // example, a missing pager leaves id at R.id.pager, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * The adapter is set before the indicator is attached, so the indicator is built for the
     * adapter's pages. The permission chain starts before the button listeners are set.
     */
    override fun initViews() {
        makeStatusBarTransparent()
        val adapter = SliderPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.pageIndicator.setViewPager(binding.viewPager)
        // On API 33+ the location request is made from the requestCodeNotification result rather
        // than here. If notifications are already granted, location is requested here directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // The list holds at most one entry, POST_NOTIFICATIONS, so the array has zero or one
            // element.
            val permissionsToRequest = ArrayList<String>()
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            val array = arrayOfNulls<String>(permissionsToRequest.size)
            permissionsToRequest.toArray(array)
            // A non-empty list means notifications are not yet granted. An empty list sends the
            // flow straight to the location request.
            if (permissionsToRequest.size > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, array,
                    requestCodeNotification)
            } else {
                requestLocationPermission()
            }

        }else {
            // LOLLIPOP_MR1 is API 22, so this matches the API 23 check inside
            // requestLocationPermission.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                requestLocationPermission()

            }
        }
        binding.skipButton.setOnClickListener(ViewClickListener(this, 12))
        binding.nextButton.setOnClickListener(ActivityActionClickListener(this, 7))
    }

    /**
     * Passing the flag as both value and mask turns on only the translucent-status flag and leaves
     * the other window flags unchanged.
     */
    fun makeStatusBarTransparent() {
        window!!.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Asks for coarse location only when it is not granted and the system reports that no
     * rationale is needed. When a rationale would be shown, this method does nothing. Its result
     * arrives in onRequestPermissionsResult with requestCodeLocation.
     */
    fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), requestCodeLocation)
                }
            }
        }
    }

    /**
     * Shows a dialog that can't be cancelled by back press or an outside touch. Its style is the
     * night style only when nightmode in LoginPref is true; the key defaults to false. The
     * positive button's CancelCallback gets finish and this activity, and the negative button's
     * DismissListener gets the passed activity.
     */
    fun showPermissionDialog(activity: AppCompatActivity, finish: Boolean, message: String, action : String) {
        var dialog : AlertDialog
        val sharedPref : SharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPref.edit()
        dialog = if(!sharedPref.getBoolean("nightmode",false)){
            AlertDialog.Builder(activity,R.style.MyDialogStyle)
                .setTitle("Permissions Required").setMessage(message)
                .setPositiveButton(action, CancelCallback(finish, this))
                .setNegativeButton("Don't show again",DismissListener(activity, this))
                .setCancelable(false).create()
        }else{
            AlertDialog.Builder(activity,R.style.MyDialogStyleNightMode)
                .setTitle("Permissions Required").setMessage(message)
                .setPositiveButton(action, CancelCallback(finish, this))
                .setNegativeButton("Don't show again",DismissListener(activity, this))
                .setCancelable(false).create()
        }
        dialog.show()
    }

    /**
     * Coming back from requestCodeSettings re-runs requestLocationPermission, which asks again
     * only if coarse location is still not granted. Other request codes get no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSettings) {
            requestLocationPermission()
        }
    }

    /**
     * super is not called, so each result is handled only by the branch below that matches its
     * request code.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Each permission in the result is handled on its own: a retry dialog if a rationale can
        // be shown, a location request if it is granted, and otherwise a settings dialog.
        if (requestCode == requestCodeMultiple) {
            for (permission in permissions) {
                // The rationale check is true after a plain denial and false both for a granted
                // permission and for one denied with "don't ask again". Those two false cases are
                // told apart in the else branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    var dialog : AlertDialog
                    val sharedPref : SharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPref.edit()
                    dialog = if(!sharedPref.getBoolean("nightmode",false)){
                        AlertDialog.Builder(this,R.style.MyDialogStyle)
                            .setTitle("Permissions Required").setMessage("Without this permission the app is unable to send you new test updates and other features. Are you sure to deny this permission?")
                            .setPositiveButton("RE-TRY", DialogClickListener(this, 2))
                            .setNegativeButton("I'M SURE",ButtonCallback(this, this))
                            .setCancelable(false).create()
                    }else{
                        AlertDialog.Builder(this,R.style.MyDialogStyleNightMode)
                            .setTitle("Permissions Required").setMessage("Without this permission the app is unable to send you new test updates and other features. Are you sure to deny this permission?")
                            .setPositiveButton("RE-TRY", DialogClickListener(this, 2))
                            .setNegativeButton("I'M SURE",ButtonCallback(this, this))
                            .setCancelable(false).create()
                    }

                    // The dialog is shown inside the loop, so two permissions that both need a
                    // rationale stack two dialogs.
                    dialog.show()

                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        requestLocationPermission()
                    } else {
                        val sharedPref : SharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPref.edit()
                        // PhoneDeniedPermission defaults to 0, so the settings dialog is shown
                        // unless that key already holds -1. The write below goes to
                        // PhonePermission.
                        if(sharedPref.getInt("PhoneDeniedPermission",0) != -1){
                            val editor: SharedPreferences.Editor = getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                            editor.putInt("PhonePermission", -1)
                            // commit writes synchronously, so the value is stored before the
                            // dialog appears.
                            editor.commit()
                            showPermissionDialog(this,true, "You have forcefully denied some of the required permissions for the app. If you want to enable it please open settings, go to permissions and allow them.","Settings")
                        }
                    }
                }
            }
        }else if(requestCode == requestCodeNotification){
            // Location is requested once per returned permission, whatever grantResults says.
            // initViews asks only for POST_NOTIFICATIONS, so this is one call. If permissions is
            // empty, no location request is made.
            for(permission in permissions){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestLocationPermission()
                }
            }
        } else if (requestCode == requestCodeLocation && grantResults.isNotEmpty()) {
            val locationPermission = grantResults[0]
        }
    }

    override fun initObservers() {
    }

}
