/*
 * Writes every Resource the wallet info flow emits into walletInfo, replacing the Loading state
 * that getWalletInfo set first.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse
import kotlinx.coroutines.flow.FlowCollector

class WalletInfoCollector(private val viewModel: HomeViewModel) :
    FlowCollector<Resource<WalletInfoResponse>> {

    override suspend fun emit(value: Resource<WalletInfoResponse>) {
        viewModel.walletInfo.value = value
    }
}
