package app.util

import android.app.Dialog

/** The one network-error dialog the player shows; NetworkRecoveryCallback dismisses it when the network returns. */
object DialogHolder {
    @JvmField
    var dialog: Dialog? = null
}
