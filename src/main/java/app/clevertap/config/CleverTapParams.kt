/*
 * Pairs a context with the account id and logger taken from a CleverTap config at construction.
 */
package app.clevertap.config

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import z3.n0_2

class CleverTapParams(
    val context: Context,
    config: CleverTapInstanceConfig
) {
    val accountId: String = config.accountId
    val logger: n0_2 = config.logger
}
