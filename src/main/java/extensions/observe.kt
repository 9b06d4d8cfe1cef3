package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Calls action with each non-null value of liveData while this owner is active. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this) { value -> value?.let(action) }
}

/** The same, with the owner given first. */
@JvmName("observeWith")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (t: T) -> Unit) {
    owner.observe(liveData, action)
}
