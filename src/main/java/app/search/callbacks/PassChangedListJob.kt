/*
 * Builds the search results screen from a loaded zone once content is to be shown. If the zone has
 * home tabs, it puts them in the search list through a HomeTabAdapter. The adapter's click
 * callback picks what to do by the callback's type: it opens a live-course screen, a test loader
 * or a summary screen, stores a plan type on the activity, or sends an add-zone event to the view
 * model. It then shows or hides the buy bar from the zone's offer list and removes one key from
 * the zone's event map. The callback at 80 and the offer branch at 95 both write the activity's
 * planType.
 */
package app.search.callbacks

import android.content.Intent
import android.view.View
import adapters.HomeTabAdapter
import app.dialogs.AppConstants
import events.SingleEvent
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

class PassChangedListJob(
    private val showContent: Boolean,
    private val zone: ZoneDataModel,
    private val activity: SearchActivity
) {
    fun execute() {
        // When showContent is false, nothing changes: the view state, the adapter and the buy bar
        // keep their current state.
        if (showContent) {
            if (!zone.homeTabList.isNullOrEmpty()) {
                // This branch turns on only the fourth view-state flag; the empty-list branch at
                // 112 passes all five as false.
                activity.setViewState(false, false, false, true, false)
                // Each call replaces the adapter. zoneHeading must be non-null here, because its
                // assertion throws and execute has no surrounding catch.
                activity.binding.rvSearch.adapter = HomeTabAdapter(
                    activity,
                    activity,
                    zone.homeTabList!!,
                    zone.zoneHeading!!,
                    "SearchActivity",
                    null
                ) { callback ->
                    if (callback is LiveClassItemClickForUrl) {
                        // Any exception while building or starting the intent is printed and
                        // swallowed, so the click simply does nothing.
                        try {
                            // The URL must be non-blank and start with "http". A URL starting with
                            // "https" passes too, while any other value is ignored without
                            // feedback.
                            if (callback.url.isNullOrBlank().not() && callback.url!!.startsWith(
                                    "http"
                                )
                            ) {
                                val intent = Intent(
                                    activity,
                                    EdgeLiveAllSessionsActivity::class.java
                                )
                                // The header falls back to "Courses" when the name is null or
                                // blank.
                                if (callback.name.isNullOrBlank()) intent.putExtra(
                                    "_ACTION_HEADER",
                                    "Courses"
                                )
                                else intent.putExtra("_ACTION_HEADER", callback.name)
                                intent.putExtra("_LIVE_COURSE_DETAIL_URL", callback.url)
                                // Of the three routes, only this one adds FLAG_ACTIVITY_NEW_TASK.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (callback is LiveClassTestItemClickForUrl) {
                        try {
                            // If the URL is blank, no screen opens. Instead planType takes buyUrl,
                            // or an empty string when buyUrl is null.
                            if (callback.url.isNullOrBlank().not()) {
                                // The comparison ignores case, so "av" also matches. A null or
                                // different value goes to the summary screen.
                                if (callback.available.equals("AV", true)) {
                                    val intent =
                                        Intent(activity, TestLoaderActivity::class.java)
                                    intent.putExtra("_EXTRA_isFromHome", true)
                                    intent.putExtra("from_edge", true)
                                    intent.putExtra("com.bundle.exam.name", callback.name)
                                    intent.putExtra(AppConstants.testUrlKey, callback.url)
                                    intent.putExtra(AppConstants.isTestKey, false)
                                    activity.startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        activity,
                                        SummaryAnalyticsActivity::class.java
                                    )
                                    intent.putExtra("exam_name", callback.name)
                                    intent.putExtra("summerUrl", callback.url)
                                    activity.startActivity(intent)
                                }
                            } else {
                                activity.planType = callback.buyUrl ?: ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (callback is AddZoneModel) {
                        // The AddZoneModel is wrapped in a SingleEvent and set on the view model's
                        // add-zone holder. Other callback types are ignored.
                        activity.viewModel.getAddZone().value = SingleEvent(callback)
                    }
                }

                // The offer is read as a list that needs at least two entries: entry 0 is the
                // banner text and entry 1 the plan type. For example, ["x", "y"] shows "x" and
                // sets planType to "y".
                if (zone.offer.isNullOrEmpty().not()) {
                    activity.binding.rlBuyLayout.visibility =
                        View.VISIBLE
                    activity.binding.viewShadow.visibility = View.VISIBLE
                    activity.binding.tvOfferText.text = (zone.offer as List<*>)[0] as CharSequence?
                    activity.planType = (zone.offer as List<*>)[1] as String
                } else {
                    activity.binding.rlBuyLayout.visibility =
                        View.GONE
                    activity.binding.viewShadow.visibility = View.GONE
                }
                // The cast yields the zone's own map, not a copy, so removing "Event Name" changes
                // the zone itself.
                if (zone.cleverTapEvents != null) {
                    val events = zone.cleverTapEvents!! as MutableMap<String, Any>
                    try {
                        events["Event Name"]
                        events.remove("Event Name")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else {
                // When the tab list is null or empty, every flag is false, and the adapter and buy
                // bar are left as they were.
                activity.setViewState(false, false, false, false, false)
            }
        }

    }
}
