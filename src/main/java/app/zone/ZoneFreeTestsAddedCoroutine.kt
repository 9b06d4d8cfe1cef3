/*
 * Redraws the zone screen from a zone model already cached in LargeDataHandler once a load flag
 * reports success. ZoneFreeTestsAddedCoroutine.load switches to the main thread and calls
 * passFreeTestsAddedToMain. That function looks up the model by the "zoneKey" argument, builds a
 * HomeTabAdapter with a click callback and shows or hides the offer strip. When there is no
 * handler instance or no cached model, it asks loadZoneData(false) to fetch the data again. All of
 * this runs only when the arguments contain "zone_url".
 */
package app.zone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapters.HomeTabAdapter
import android.view.View
import events.SingleEvent
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * Does nothing when loaded is false. Any exception thrown inside, including one from the !! on a
 * missing "zoneKey", is caught and printed.
 */
private fun ZoneFragment.passFreeTestsAddedToMain(loaded: Boolean) {
    if (loaded) {
        try {
            if (arguments?.containsKey("zone_url") == true) {
                if (LargeDataHandler.getInstance() != null) {
                    val zoneModel = LargeDataHandler.getInstance()
                        ?.getZoneModel(arguments?.getString("zoneKey")!!)
                    if (zoneModel != null) {
                        getBinding().recyclerView.visibility = View.VISIBLE
                        getBinding().swipeRefresh.visibility = View.VISIBLE
                        val homeTabList = zoneModel.homeTabList
                        if (homeTabList != null) {
                            // The callback sends live-class clicks to openLiveCourse and live-test
                            // clicks to openLiveTest. It wraps an AddZoneModel in a SingleEvent on
                            // the view model's add-zone value and ignores every other event type.
                            viewModelFactory = HomeTabAdapter(
                                requireContext(),
                                requireActivity(),
                                homeTabList,
                                zoneModel.zoneHeading ?: "",
                                "zoneFragment",
                                this
                            ) { eventItem ->
                                when (eventItem) {
                                    is LiveClassItemClickForUrl -> openLiveCourse(eventItem)
                                    is LiveClassTestItemClickForUrl -> openLiveTest(eventItem)
                                    is AddZoneModel -> {
                                        viewModel.getAddZone().value = SingleEvent(eventItem)
                                    }
                                }
                            }
                            getBinding().recyclerView.adapter = viewModelFactory
                        }
                        // The offer list is read by position: element 0 becomes the title text and
                        // element 1 is kept in buyUrl. A null or empty list hides the strip and
                        // leaves buyUrl as it was.
                        if (zoneModel.offer != null && zoneModel.offer!!.isNotEmpty()) {
                            getBinding().contentLayout.visibility = View.VISIBLE
                            getBinding().divider?.visibility = View.VISIBLE
                            getBinding().titleText?.text = zoneModel.offer?.get(0)!!
                            buyUrl = zoneModel.offer?.get(1)!!
                        } else {
                            getBinding().contentLayout.visibility = View.GONE
                            getBinding().divider?.visibility = View.GONE
                        }
                    }
                }
                // Nothing cached for this zone: reload it
                if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()
                        ?.getZoneModel(arguments?.getString("zoneKey")!!) == null
                ) {
                    // Skips the reload once the fragment is no longer attached to its activity.
                    if (isAdded) {
                        loadZoneData(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ZoneFragment's step after the free-test ids are read: rebuilds the list on the main thread. */
class ZoneFreeTestsAddedCoroutine(private val loaded: Boolean, private val fragment: ZoneFragment) {
    /**
     * Hops to Dispatchers.Main because the fragment's views are touched. The caller stays
     * suspended until the redraw has finished.
     */
    suspend fun load() = withContext(Dispatchers.Main) { fragment.passFreeTestsAddedToMain(loaded) }
}
