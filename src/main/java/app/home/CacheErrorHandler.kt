/*
 * Turns a cache error into a false boolean event, posted only once the home view model has loaded.
 */
package app.home

import app.dialogs.Event
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class CacheErrorHandler(private val viewModel: HomeViewModel) : (Exception) -> Unit {

    override fun invoke(p1: Exception) {
        if(viewModel.loaded){
            viewModel.booleanEvents.postValue(Event(false))
        }
    }
}
