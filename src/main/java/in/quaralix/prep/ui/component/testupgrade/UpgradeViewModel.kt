/*
 * Holds the data source and two LiveData streams for the upgrade screen: snackbar message events
 * and the latest wallet-plan Resource, which the activity writes and observes.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse
import app.dialogs.Event

class UpgradeViewModel(val dataRepository: DataRepositorySource): BaseViewModel() {
    val messageEvent = MutableLiveData<Event<Any>>()

    val walletPlanInfo = MutableLiveData<Resource<WalletPlanInfoResponse>>()
}
