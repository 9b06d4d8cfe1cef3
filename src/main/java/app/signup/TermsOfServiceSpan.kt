/*
 * A clickable text span on the sign-up screen that opens TermsAndPrivacyActivity with type set to
 * terms.
 */
package app.signup

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

class TermsOfServiceSpan(val signUpActivity: SignUpActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The same activity is both the Intent's context and the one that starts it.
        signUpActivity.startActivity(Intent(signUpActivity, TermsAndPrivacyActivity::class.java).putExtra("type", "terms"))
    }

}
