/*
 * Zero-argument initializer that returns a new, empty MutableLiveData each time it is invoked.
 */
package `in`.quaralix.prep.ui.component.testsection

import androidx.lifecycle.MutableLiveData

object EmptyLiveDataFactory : kotlin.Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData<Any>()
    }
}
