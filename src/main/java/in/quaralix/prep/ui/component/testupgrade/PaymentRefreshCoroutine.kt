package `in`.quaralix.prep.ui.component.testupgrade

import bus.AppEventBus
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import oq.l_2

/**
 * Hands a new PaymentRefresh event to AppEventBus.events.
 */
suspend fun paymentRefreshCoroutine() {
    val paymentRefresh = PaymentRefresh()
    (AppEventBus.events as l_2<Any>).d(paymentRefresh)
}
