/*
 * Reloads the mock tests for this fragment's exam when a refresh event of type 100 arrives and a
 * network is connected. When offline, it only stops the swipe-refresh spinner.
 */
package app.mock.fragment

import android.content.Context
import android.net.ConnectivityManager
import app.binding.SwipeListBinding3
import events.CommonRefreshEvent
import `in`.quaralix.prep.ui.component.mock.MockViewModel

fun MockFragment.handleConnectivityExam(event: CommonRefreshEvent) {
    if (event.type == 100) {
        val ctx = context ?: return
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = cm.activeNetworkInfo

        if (net != null && net.isConnected) {
            // Loads only while the fragment is attached, visible to the user and given an examUrl
            // argument.
            if (isAdded && userVisibleHint && arguments?.containsKey("examUrl") == true) {

                refreshPosition = -100

                val examUrl = requireArguments().getString("examUrl")
                examUrl?.let {
                    (viewModel as MockViewModel).fetchMockTests(it)
                }
            }
        } else {
            (binding as SwipeListBinding3).swipeRefresh?.isRefreshing = false
        }
    }
}
