/*
 * Handles a click in one of two forms chosen by formInt. For 0, it opens the upgrade screen using
 * the subscription's second button text and URL, then logs a purchase-tab event. For any other
 * value, arg1 is a TestHeaderAdapter and arg2 a row list. While online, it opens summary analytics
 * only when the status at index 3 is 1.
 */
package app.liveclass

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.TestHeaderAdapter
import app.analytics3.AnalyticsTracker
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

class SubscriptionClickListener(private val arg1: RecyclerView.Adapter<*>, private val arg2: Any?, private val formInt: Int):View.OnClickListener {

    override fun onClick(p0: View?) {
        // 0: purchase button of a live class, otherwise: test summary analytics
        if (this.formInt == 0) {
            val adapterClass = arg1 as LiveClassAdapter
            val subScription = arg2 as LiveClassSubscriptionData
            val intent = Intent(adapterClass.context, TestUpgradeActivity::class.java)
            // The second button's text and URL go out under the keys spec_name and plan.type.
            intent.putExtra("spec_name", subScription.subcriptionButtonTextTwo)
            intent.putExtra("plan.type", subScription.subcriptionButtonUrlTwo)
            adapterClass.context.startActivity(intent)
            // The event is logged after the activity starts. If getInstance2 returns null, logging
            // is skipped.
            AnalyticsTracker.getInstance2()?.logItemEvent(adapterClass.context, "click_tab_purchase", "click_tab_purchase", "live_class_events")
        }
        else{
            val testHeaderAdapter = arg1 as TestHeaderAdapter
            val testHeader = arg2 as List<*>?
            try {
                val cm = testHeaderAdapter.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                if (activeNetwork?.isConnected == true) {

                    // Only a value whose text is exactly "-6" is excluded here. A Double -6.0
                    // prints as "-6.0" and reaches the cast below. A null row also passes, and its
                    // cast below throws into the catch.
                    if (testHeader?.get(3)?.toString() != "-6") {
                        // A non-Double status throws ClassCastException, which the catch prints.
                        // toInt truncates, so 1.0 and 1.7 both open the summary, while 0.0 and 2.0
                        // do nothing.
                        if ((testHeader?.get(3) as Double).toInt() != 0) {
                            if ((testHeader?.get(3) as Double).toInt() == 1) {
                                val intent_summery = Intent(testHeaderAdapter.context, SummaryAnalyticsActivity::class.java)
                                // The exam name comes from index 0 and the summary URL from index
                                // 2.
                                intent_summery.putExtra("exam_name", testHeader?.get(0)?.toString())
                                intent_summery.putExtra("summerUrl", testHeader?.get(2)?.toString())
                                testHeaderAdapter.context.startActivity(intent_summery)
                            }
                        }
                    }
                } else {
                    // Offline, the row is not inspected at all.
                    Toast.makeText(testHeaderAdapter.context, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

}
