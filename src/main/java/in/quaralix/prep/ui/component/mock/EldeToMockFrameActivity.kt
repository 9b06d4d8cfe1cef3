package `in`.quaralix.prep.ui.component.mock

import android.view.View
import app.clicks2.SwitchClickListener
import app.ui.clicks.ClickActionListener

/**
 * The mock frame in AI-mentoring mode: its lesson list or mock sections load without the cache.
 * The wallet runs ClickActionListener(this, 7) and back SwitchClickListener(this, 8), which returns
 * to the home screen when the frame was opened from a notification ("from_notification").
 */
class EldeToMockFrameActivity : MockFrameActivity() {

    override val isEldeTo: Boolean get() = true

    override fun walletClickListener(): View.OnClickListener = ClickActionListener(this, 7)

    override fun initToolbar() {
        super.initToolbar()
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 8))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        SwitchClickListener(this, 8).onClick(binding.toolbar)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
