/*
 * A Hilt view model that holds only the injected repository and adds no state or behaviour beyond
 * BaseViewModel.
 */
package `in`.quaralix.prep.ui.component.splash

import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import javax.inject.Inject

@HiltViewModel
class DummyModel
@Inject
constructor(@JvmField val dataRepositoryRepository: DataRepositorySource) :  BaseViewModel() {


}
