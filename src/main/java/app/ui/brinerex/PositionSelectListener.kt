package app.ui.brinerex

/**
 * Stores the selected position on the owner.
 */
class PositionSelectListener(val owner : SpokenRecordFragment) : Function1<Int,Unit> {
    /**
     * The last reported position wins, and PositionTimerTask samples recordState on each run.
     */
    override fun invoke(it: Int) {
        owner.recordState=it
    }

}
