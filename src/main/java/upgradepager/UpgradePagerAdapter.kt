/*
 * Feeds a ViewPager through FragmentStatePagerAdapter, with only the current page resumed. Each
 * plan in planList is a list whose first entry is the name and whose second is the payment URL. A
 * new PaymentFragment is made for each page requested.
 */
package upgradepager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import ui.payment.PaymentFragment

/**
 * One PaymentFragment page per wallet plan, handed the plan's name ("planName") and payment page
 * ("payment_url").
 */
class UpgradePagerAdapter(fm: FragmentManager, private val walletPlanInfo: WalletPlanInfo) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null planList gives no pages.
     */
    override fun getCount(): Int = walletPlanInfo.planList?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val plan = walletPlanInfo.planList?.get(position)
        val fragment = PaymentFragment()
        fragment.arguments = Bundle().apply {
            // For a plan with too few entries, getOrNull stores null instead of throwing.
            putString("planName", plan?.getOrNull(0))
            putString("payment_url", plan?.getOrNull(1))
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? = walletPlanInfo.planList?.get(position)?.getOrNull(0)
}
