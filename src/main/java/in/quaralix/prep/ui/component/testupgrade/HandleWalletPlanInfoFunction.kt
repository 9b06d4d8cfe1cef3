/*
 * Maps each state of the wallet-plan request onto TestUpgradeActivity's progress bar and try-again
 * layer. Loading shows the spinner, success hides both and passes the plan info to
 * showWalletPlans, and a data error shows the retry layer. Nothing changes once the activity is
 * finishing, and any exception falls back to the retry layer.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import android.view.View
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse

class HandleWalletPlanInfoFunction(private val receiver: Any?) :
    Function1<Resource<WalletPlanInfoResponse>, Unit> {

    override fun invoke(resp: Resource<WalletPlanInfoResponse>) {
        val activity = receiver as TestUpgradeActivity
        try {
            if (!activity.isFinishing) {
                when (resp) {
                    is Resource.Loading -> {
                        // Display loading view
                        activity.binding.pbProgress.visibility = View.VISIBLE
                        activity.binding.llTryAgainLayer.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        // Display success view
                        activity.binding.pbProgress.visibility = View.GONE
                        activity.binding.llTryAgainLayer.visibility = View.GONE
                        // A success with null data, or with no nested walletPlanInfoResponse, only
                        // hides both views and leaves the pager unchanged.
                        resp.data?.walletPlanInfoResponse?.let {
                            activity.showWalletPlans(it)
                        }
                    }
                    is Resource.DataError -> {
                        // Display error view
                        activity.binding.pbProgress.visibility = View.GONE
                        activity.binding.llTryAgainLayer.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        } catch(e: Exception){
            e.printStackTrace()
            activity.binding.pbProgress.visibility = View.GONE
            activity.binding.llTryAgainLayer.visibility = View.VISIBLE
        }
    }
}
