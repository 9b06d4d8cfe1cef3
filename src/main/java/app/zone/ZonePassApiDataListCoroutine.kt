/*
 * Shows a freshly loaded zone model on the zone screen and caches it for later redraws.
 * ZonePassApiDataListCoroutine.load switches to the main thread and calls passApiDataListToMain.
 * That function builds the HomeTabAdapter and sets up the offer strip. It then emits the model's
 * ozone list on AppContainer.eventBus and stores the model in LargeDataHandler under the "zoneKey"
 * argument. That stored model is what the cached redraw path in ZoneFreeTestsAddedCoroutine reads
 * back.
 */
package app.zone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapters.HomeTabAdapter
import android.view.View
import app.jalrinia.AppContainer
import events.SingleEvent
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs only when loaded is true and a model was passed. An exception is printed and dropped, which
 * also skips any later steps such as caching.
 */
private fun ZoneFragment.passApiDataListToMain(loaded: Boolean, zoneModel: ZoneDataModel?) {
    if (loaded && zoneModel != null) {
        try {
            val homeTabList = zoneModel.homeTabList
            if (homeTabList != null) {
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

            // Element 0 of the offer list is shown as the title and element 1 is kept in buyUrl. A
            // null or empty list hides the strip.
            if (zoneModel.offer != null && zoneModel.offer!!.isNotEmpty()) {
                getBinding().contentLayout.visibility = View.VISIBLE
                getBinding().divider?.visibility = View.VISIBLE
                getBinding().titleText?.text = zoneModel.offer?.get(0)!!
                buyUrl = zoneModel.offer?.get(1)!!
            } else {
                getBinding().contentLayout.visibility = View.GONE
                getBinding().divider?.visibility = View.GONE
            }

            // Publish the ozone list to listeners of the shared event flow
            GlobalScope.launch {
                // emit is a suspend call, so it runs inside its own coroutine rather than on this
                // function's thread. A null ozone emits nothing.
                zoneModel.ozone?.let { AppContainer.eventBus.emit(ZoneBusModel(it)) }
            }
            // Without a "zoneKey" argument or a handler instance the model is not cached, so a
            // later cached redraw finds nothing and falls back to loadZoneData.
            arguments?.getString("zoneKey")?.let { zoneKey ->
                LargeDataHandler.getInstance()?.setZoneModel(zoneModel, zoneKey)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ZoneFragment's step after a zone load: shows the model on the main thread. */
class ZonePassApiDataListCoroutine(
    private val loaded: Boolean,
    private val zoneModel: ZoneDataModel?,
    private val fragment: ZoneFragment
) {
    /**
     * Performs the view updates on Dispatchers.Main and suspends the caller until they are done.
     */
    suspend fun load() = withContext(Dispatchers.Main) { fragment.passApiDataListToMain(loaded, zoneModel) }
}
