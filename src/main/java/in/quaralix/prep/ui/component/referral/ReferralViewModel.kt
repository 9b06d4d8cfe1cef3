/*
 * Holds the LiveData of referral responses that ReferralActivity observes; the class adds no logic
 * beyond that field and the repository property.
 */
package `in`.quaralix.prep.ui.component.referral

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse

class ReferralViewModel(val dataRepository: DataRepositorySource) : BaseViewModel()
{
    val referralResponseLiveData = MutableLiveData<Resource<ReferralCodeModelResponse>> ()
}
