package app.home

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import app.dialogs.AppConstants
import app.dialogs.RecyclerTouchListener
import app.jalrinia.AppContainer
import events.AuthLogOutEvent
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
            "Logout" -> { AppContainer.eventBus.tryEmit(AuthLogOutEvent(true)); null }
            else -> return
        }
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
        target?.let { activity.startActivity(it) }
    }

    override fun onItemLongClick(v: View, pos: Int) {
    }
}
