/*
 * On a RefreshTestInfo event, refetches the mock tests for the fragment's exam URL when the
 * fragment is added and visible to the user.
 */
package app.mock.fragment

import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import `in`.quaralix.prep.ui.component.mock.MockViewModel

fun MockFragment.handleRefreshTestInfo(info: RefreshTestInfo) {

    if (requireArguments().containsKey("examUrl") && isAdded) {
        if (userVisibleHint) {
            val examUrl = requireArguments().getString("examUrl")
            examUrl?.let {
                (viewModel as MockViewModel).fetchMockTests(it)
            }
        }
    }
}
