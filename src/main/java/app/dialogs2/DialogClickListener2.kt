package app.dialogs2

import android.content.Intent
import android.view.View
import app.analytics3.AnalyticsTracker
import app.liveclass.LiveClassAdapter
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * Click listener shared by several adapters; kind selects the adapter and the action. Kind 2 is the
 * first button of the live-class subscription card (the other kinds belong to the post feed and the
 * lesson headers and are added by their screens' owners).
 */
class DialogClickListener2(@JvmField val target: Any, @JvmField val data: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The first subscription button opens the upgrade page for its own plan URL.
            2 -> {
                val adapter = target as LiveClassAdapter
                val subscription = data as LiveClassSubscriptionData
                val intent = Intent(adapter.context, TestUpgradeActivity::class.java)
                intent.putExtra("spec_name", subscription.subcriptionButtonTextOne)
                intent.putExtra("plan.type", subscription.subcriptionButtonUrlOne)
                adapter.context.startActivity(intent)
                AnalyticsTracker.getInstance2()?.logItemEvent(adapter.context, "click_tab_purchase", "click_tab_purchase", "live_class_events")
            }
        }
    }
}
