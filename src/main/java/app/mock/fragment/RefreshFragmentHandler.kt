/*
 * Rebuilds the other tests on a refresh event, but only when visibleMockLists exists and is empty.
 */
package app.mock.fragment

import `in`.quaralix.prep.data.eventbus.RefreshFragment

fun MockFragment.handleRefreshFragment(it: RefreshFragment) {

    var recyclerMock: MutableList<List<String>>?= visibleMockLists
    if(recyclerMock!=null && recyclerMock.size==0) {
        refreshPosition = -100
        setupOtherTests()
    }
}
