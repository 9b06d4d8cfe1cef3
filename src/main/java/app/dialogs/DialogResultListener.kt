package app.dialogs

interface DialogResultListener {
    fun onResultReceived(resultValue: Boolean, resultData: String)
    fun onLoadStart()

    /**
     * Adds two-flag callbacks; implementers must also provide every DialogResultListener method,
     * including those declared below.
     */
    interface ExtendedActionCallback: DialogResultListener {
        fun onToggleOptions(isOptionsExpanded: Boolean, additionalFlag: Boolean)
        fun onStateChanged(stateFlag1: Boolean, stateFlag2: Boolean)

    }

    fun onSelectionChanged(selectionStatus: Boolean)
    fun onPageChanged(pageIndex: Int)
    fun onReset()
}
