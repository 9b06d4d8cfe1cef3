/*
 * A clickable text span on the sign-up screen that opens TermsAndPrivacyActivity with type set to
 * privacy.
 */
package app.signup

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

class PrivacyPolicySpan(val activity: SignUpActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The sign-up activity serves as both the context and the starter of the new screen.
        activity.startActivity(Intent(activity, TermsAndPrivacyActivity::class.java).putExtra("type", "privacy"))
    }
}
