/*
 * Passes wallet info from a successful Resource to HomeActivity.updateWallet when
 * walletInfoResponse is non-null. Loading, error and other states make no UI change.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse

class WalletPlanInfoResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            // A finishing activity is left untouched, and exceptions from the cast or the update
            // are printed and swallowed.
            if (activity.isFinishing) return

            when (resource) {

                is Resource.Loading -> {
                    // No action
                }

                is Resource.Success -> {
                    (resource.data as WalletInfoResponse?)?.walletInfoResponse?.let {
                        activity.updateWallet(it)
                    }
                }

                is Resource.DataError -> {
                    resource.errorCode
                }

                else -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
