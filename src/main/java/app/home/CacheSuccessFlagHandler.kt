/*
 * Posts a cache success flag as a boolean event, but only once the home view model has loaded.
 */
package app.home

import app.dialogs.Event
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class CacheSuccessFlagHandler(private val viewModel: HomeViewModel) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        if(viewModel.loaded) {
            viewModel.booleanEvents.postValue(Event(flag))
        }
    }
}
