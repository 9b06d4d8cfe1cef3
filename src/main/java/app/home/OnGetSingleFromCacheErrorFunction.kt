/*
 * Acts as an error callback that ignores the exception and sets homeModel to DataError(400).
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class OnGetSingleFromCacheErrorFunction(val viewModel: HomeViewModel) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        viewModel.homeModel.value = Resource.DataError(400)
    }

}
