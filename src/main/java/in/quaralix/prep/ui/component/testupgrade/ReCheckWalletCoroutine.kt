/*
 * Emits a new ReCheckWallet event on the app-wide event bus, suspending while the shared flow
 * cannot yet accept it.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import bus.AppEventBus
import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun reCheckWalletCoroutine() {
    val reCheckWallet = ReCheckWallet()
    (AppEventBus.events as MutableSharedFlow<Any>).emit(reCheckWallet)
}
