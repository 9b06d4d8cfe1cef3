package app.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import app.dialogs.AppConstants
import app.dialogs.RecyclerTouchListener
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.Status
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

/** A tap on a side-menu row (AppConstants.navMenuJson) opens what the row names; lines and the night switch open nothing. */
class NavMenuClickListener(private val activity: HomeActivity, private val menu: List<MenuItemModel>) :
    RecyclerTouchListener.RecyclerClickListener {

    override fun onItemClick(v: View, pos: Int) {
        val target = when (menu[pos].menuName) {
            "Rate Us" -> Intent(activity, RatingActivity::class.java)
            AppConstants.aboutTitle -> Intent(activity, AboutActivity::class.java)
            "Terms" -> Intent(activity, TermsAndPrivacyActivity::class.java).putExtra("type", "terms")
            "Privacy Policy" -> Intent(activity, TermsAndPrivacyActivity::class.java).putExtra("type", "privacy")
            // The saved log-in goes, then the Google sign-out (none to end while Google's client is not
            // connected), whose callback opens log-in.
            "Logout" -> {
                activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().clear().commit()
                val client = activity.googleApiClient!!
                if (client.isConnected) Auth.GoogleSignInApi.signOut(client).setResultCallback(LogoutResultCallback(activity))
                else LogoutResultCallback(activity).onResult(Status.RESULT_SUCCESS)
                null
            }
            else -> return
        }
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
        target?.let { activity.startActivity(it) }
    }

    override fun onItemLongClick(v: View, pos: Int) {
    }
}
