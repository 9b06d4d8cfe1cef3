/*
 * Emits a new PaymentRefresh event on the app-wide event bus, suspending while the shared flow
 * cannot yet accept it.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import bus.AppEventBus
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun paymentRefreshCoroutine() {
    val paymentRefresh = PaymentRefresh()
    (AppEventBus.events as MutableSharedFlow<Any>).emit(paymentRefresh)
}
