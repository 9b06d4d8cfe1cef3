/*
 * Holds the rating request's Resource states for RatingActivity, which observes ratingResult and
 * writes to it after calling dataRepository directly.
 */
package `in`.quaralix.prep.ui.component.playstorerating

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse

class RatingViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {
    val ratingResult = MutableLiveData<Resource<PlaystoreRatingResponse>>()
}
