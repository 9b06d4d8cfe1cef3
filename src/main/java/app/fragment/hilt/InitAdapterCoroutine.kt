/*
 * Builds a HomeTabAdapter from the cached HomeModel and attaches it to the fragment's recycler
 * view. It also routes zone clicks to other screens. run does nothing unless fromCache is true. It
 * then reads the model from the LargeDataHandler singleton and stops the refresh spinner. When the
 * tab list is non-empty, it stores the new adapter in fragment.binding2 and then attaches it. The
 * onZoneClick lambda handles live-class clicks by opening EdgeLiveAllSessionsActivity, and test
 * clicks by opening TestLoaderActivity, SummaryAnalyticsActivity or a subscribe dialog. Exceptions
 * are printed and swallowed both for the whole setup and for each click.
 */
package app.fragment.hilt

import adapters.HomeTabAdapter
import android.content.Intent
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity

class InitAdapterCoroutine(
        private val fromCache: Boolean,
        private val fragment: HomeFragment
) {

        /**
         * Call this only while the fragment is attached, because requireContext and
         * requireActivity throw otherwise; that exception is caught below and only printed.
         */
        fun run() {
                // A call that is not from cache returns at once, leaving the adapter and the
                // refresh state untouched.
                if (!fromCache) return

                try {
                        // A missing handler or a null homeModel also returns silently, before the
                        // refresh spinner is touched.
                        val handler = LargeDataHandler.getInstance() ?: return
                        val homeModel = handler.homeModel ?: return
                        // The spinner stops before the empty-list check, so an empty tab list
                        // still ends the refresh but keeps the previous adapter.
                        fragment.binding.refreshLayout?.isRefreshing = false

                        if (!homeModel.homeTabList.isNullOrEmpty()) {
                                // The adapter is kept in fragment.binding2 so the fragment holds
                                // the same instance attached below; a null zoneHeading becomes an
                                // empty string, and the !! relies on the non-empty check above.
                                fragment.binding2 = HomeTabAdapter(
                                        fragment.requireContext(),
                                        fragment.requireActivity(),
                                        homeModel.homeTabList!!,
                                        homeModel.zoneHeading.orEmpty(),
                                        "homeFragment",
                                        fragment,
                                        onZoneClick = { event ->
                                                when (event) {
                                                        is LiveClassItemClickForUrl -> try {
                                                                val url = event.url
                                                                if (!url.isNullOrBlank() && url.startsWith("http")) {
                                                                        val intent = Intent(
                                                                                fragment.requireContext(),
                                                                                EdgeLiveAllSessionsActivity::class.java
                                                                        )
                                                                        // A null or blank name falls back to the header
                                                                        // "Courses"; otherwise the event name becomes the
                                                                        // header.
                                                                        if (event.name.isNullOrBlank()) {
                                                                                intent.putExtra("_ACTION_HEADER", "Courses")
                                                                        } else {
                                                                                intent.putExtra("_ACTION_HEADER", event.name)
                                                                        }
                                                                        intent.putExtra("_LIVE_COURSE_DETAIL_URL", event.url)
                                                                        // Assigning flags replaces any flags already on the
                                                                        // intent rather than adding to them.
                                                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                                        fragment.requireContext().startActivity(intent)
                                                                }
                                                        } catch (e: Exception) {
                                                                e.printStackTrace()
                                                        }
                                                        is LiveClassTestItemClickForUrl -> try {
                                                                // A blank URL skips both screens and instead records
                                                                // the buy URL and shows a subscription dialog.
                                                                if (!event.url.isNullOrBlank()) {
                                                                        // "AV" marks a test that can still be taken; otherwise its summary is shown
                                                                        if (event.available.equals("AV", true)) {
                                                                                val intent = Intent(
                                                                                        fragment.requireContext(),
                                                                                        TestLoaderActivity::class.java
                                                                                )
                                                                                // The loader receives the test URL under
                                                                                // AppConstants.EXTRA_TEST_URL with EXTRA_TEST_FLAG
                                                                                // set to false, plus true markers for coming from
                                                                                // home and from edge.
                                                                                intent.putExtra("_EXTRA_isFromHome", true)
                                                                                intent.putExtra("from_edge", true)
                                                                                intent.putExtra("com.bundle.exam.name", event.name)
                                                                                intent.putExtra(AppConstants.EXTRA_TEST_URL, event.url)
                                                                                intent.putExtra(AppConstants.EXTRA_TEST_FLAG, false)
                                                                                fragment.requireContext().startActivity(intent)
                                                                        } else {
                                                                                val intent = Intent(
                                                                                        fragment.requireContext(),
                                                                                        SummaryAnalyticsActivity::class.java
                                                                                )
                                                                                // The summary screen uses different keys from the
                                                                                // loader: the name goes under "exam_name" and the
                                                                                // URL under "summerUrl".
                                                                                intent.putExtra("exam_name", event.name)
                                                                                intent.putExtra("summerUrl", event.url)
                                                                                fragment.requireContext().startActivity(intent)
                                                                        }
                                                                } else {
                                                                        // buyUrl is written to the fragment before the
                                                                        // dialog opens, so the fragment holds it while the
                                                                        // dialog is shown; if DialogManager.getInstance()
                                                                        // returns null, no dialog appears.
                                                                        fragment.buyUrl = event.buyUrl
                                                                        DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(
                                                                                fragment,
                                                                                fragment,
                                                                                "Please subscribe to unlock it"
                                                                        )
                                                                }
                                                        } catch (e: Exception) {
                                                                e.printStackTrace()
                                                        }
                                                }
                                        }
                                )
                                // Attaching binding2 replaces whatever adapter the recycler view
                                // had before.
                                fragment.binding.recyclerView.adapter = fragment.binding2
                        }
                } catch (e: Exception) {
                        // A failure here is only printed, so the screen keeps its old adapter even
                        // though the spinner may already have stopped.
                        e.printStackTrace()
                }
        }
}
