package app.dialogs

interface DialogResultListener {
    fun onResultReceived(resultValue: Boolean, resultData: String)
    fun onLoadStart() {}

    /**
     * Adds two-flag callbacks; implementers also get every DialogResultListener method, including
     * those declared below. Only the result and the state change have no empty default.
     */
    interface ExtendedActionCallback: DialogResultListener {
        fun onToggleOptions(isOptionsExpanded: Boolean, additionalFlag: Boolean) {}
        fun onStateChanged(stateFlag1: Boolean, stateFlag2: Boolean)

    }

    /** The speed-warning dialog's listener: the two-flag callback. */
    interface SpeedWarningListener : ExtendedActionCallback

    fun onSelectionChanged(selectionStatus: Boolean) {}
    fun onPageChanged(pageIndex: Int) {}
    fun onReset() {}
}
