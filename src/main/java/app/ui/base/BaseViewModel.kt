/*
 * Gives view models a lateinit error manager and a LiveData to which postMessage, callable from
 * any thread, posts Event-wrapped messages.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialogs.Event
import errorhandling.ErrorManager

abstract class BaseViewModel : ViewModel() {
    lateinit var errorManager: ErrorManager
    val resultLiveData: MutableLiveData<Event<Any?>?> = MutableLiveData<Event<Any?>?>()

    fun postMessage(message: String?) {
        resultLiveData.postValue(Event(message))
    }
}
