/*
 * A clickable span for the login screen that starts TermsAndPrivacyActivity with the extra "type"
 * set to "terms". It is the counterpart of PrivacyLinkSpan's "privacy" value.
 */
package app.auth

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

class TermsLinkSpan(private val activity: LoginActivity) : ClickableSpan() {
    
    override fun onClick(widget: View) {
        val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
        intent.putExtra("type", "terms")
        activity.startActivity(intent)
    }
}
