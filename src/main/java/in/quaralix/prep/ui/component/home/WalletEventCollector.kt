/*
 * Passes only ReCheckWallet values through to the wrapped collector and silently drops every other
 * upstream value.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import kotlinx.coroutines.flow.FlowCollector

class WalletEventCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is ReCheckWallet) {
                collector.emit(value)
            }
        }
    }
