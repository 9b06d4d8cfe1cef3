package `in`.quaralix.prep.ui.component.testupgrade

import bus.AppEventBus
import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import oq.l_2

/**
 * Hands a new ReCheckWallet event to AppEventBus.events.
 */
suspend fun reCheckWalletCoroutine() {
    val reCheckWallet = ReCheckWallet()
    (AppEventBus.events as l_2<Any>).d(reCheckWallet)
}
