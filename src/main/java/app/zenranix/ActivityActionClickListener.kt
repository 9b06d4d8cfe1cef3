package app.zenranix

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * Click listener shared by several screens; kind selects the target type and the action.
 */
class ActivityActionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The slider's register button (btn_skipRegister) leaves the onboarding for sign-up.
            7 -> with(target as SliderActivity) {
                startActivity(Intent(this, SignUpActivity::class.java))
                finish()
            }
        }
    }
}
