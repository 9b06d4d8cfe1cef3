package `in`.quaralix.prep.ui.component.brinerex.summary

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * The spoken-English summary's buy link: opens the upgrade plans for the last summary's plan type
 * (paymentInfo entry 3), the same plans its buy bar offers, and closes. Without a plan type it
 * just closes.
 */
class ComparePlansActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val planType = LargeDataHandler.getInstance()?.skvSummaryData?.paymentInfo?.getOrNull(3)?.toString()
        if (planType != null && planType.length > 4) {
            startActivity(
                Intent(this, TestUpgradeActivity::class.java)
                    .putExtra("liveclass", true).putExtra("plan.type", planType)
            )
        }
        finish()
    }
}
