/*
 * A clickable text span that, when tapped, opens TermsAndPrivacyActivity from the login activity
 * with the extra "type" set to "privacy". TermsLinkSpan sets it to "terms" instead.
 */
package app.auth

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

class PrivacyLinkSpan(private val activity: LoginActivity) : ClickableSpan() {
    
    override fun onClick(widget: View) {
        val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
        intent.putExtra("type", "privacy")
        activity.startActivity(intent)
    }
}
