package listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * A click on a practice set's view. kind 4 (the landing banner): a set that is not premium opens
 * the upgrade page for its plan type (paymentInfo entry 3), as the buy bar does; otherwise nothing.
 */
class ModelClickListener(private val model: Any, private val host: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 4) return
        val set = model as BrineRexModel
        val fragment = host as Fragment
        val planType = set.paymentInfo.getOrNull(3)?.toString()
        if (set.premium == 0 && planType != null && planType.length > 4) {
            fragment.startActivity(
                Intent(fragment.requireContext(), TestUpgradeActivity::class.java)
                    .putExtra("liveclass", true).putExtra("plan.type", planType)
            )
        }
    }
}
