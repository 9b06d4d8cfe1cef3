/*
 * On a ReCheckWallet event, reads the wallet URL from the cached home model and asks the view
 * model to fetch wallet info for it.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class WalletUrlLoader(private val activity: HomeActivity) : suspend (ReCheckWallet) -> Unit {
        override suspend fun invoke(event: ReCheckWallet) {
            val largeDataHandler: LargeDataHandler? = LargeDataHandler.getInstance()
            if (largeDataHandler != null) {
                val homeModel = largeDataHandler.homeModel
                val str = homeModel?.walletUrl
                // A missing handler, a missing home model, or a null or blank URL ends the call
                // without any request.
                if (str == null || str.isBlank()) {
                    return
                }
                activity.viewModel.getWalletInfo(str)
                return
            }
        }
    }
