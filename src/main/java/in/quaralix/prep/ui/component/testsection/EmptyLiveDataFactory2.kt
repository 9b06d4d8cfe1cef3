/*
 * Initializer with the same body as EmptyLiveDataFactory, kept as a separate object for the second
 * lazy property.
 */
package `in`.quaralix.prep.ui.component.testsection

import androidx.lifecycle.MutableLiveData

object EmptyLiveDataFactory2 : kotlin.Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData<Any>()
    }
}
