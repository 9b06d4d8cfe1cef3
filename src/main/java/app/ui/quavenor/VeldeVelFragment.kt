/*
 * Shows the inline items of one subject tab from LargeDataHandler's iglSubjectsData through
 * VeldeVelAdapter, with the tab_position argument choosing the tab. newInstance stores the
 * arguments, and initContent runs loadVeldeVel. A premium-item click opens the subscription
 * dialog. An action click records the clicked item, tab position, courses URL and tab id in the
 * shared LargeDataHandler instance. onLoadStart opens the pricing action through
 * NavigationController.
 */
package app.ui.quavenor

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.click.VeldeVelAdapter
import app.binding.HomeListBinding
import app.crop.MiscUtils
import app.dialogs.DialogManager
import app.dialogs.ResultActionCallback
import com.google.gson.Gson
import app.ui.quavenor.BaseObdaTix
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabItemsModel
import `in`.quaralix.prep.data.eventbus.ActionItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import navigation.NavigationController
import org.json.JSONObject

class VeldeVelFragment : BaseObdaTix<QuaveNorViewModel>(), ResultActionCallback {

    /**
     * Empty until loadVeldeVel finds the tab; the click handler reads it later.
     */
    private var tabId: String = ""
    /**
     * Holds the current tab's items as given to the adapter, and stays empty for tabs that have a
     * URL.
     */
    private var items: List<IglSubjectTabItemsModel> = emptyList()

    companion object {
        fun newInstance(position: Int, url: String?, actualTabPosition: Int): VeldeVelFragment {
            val fragment = VeldeVelFragment()
            // tab_position picks the entry in iglSubjectsData, while actual_tab_position is only
            // copied into iglClickedTestTabPos on an action click. For example, newInstance(2,
            // null, 5) reads entry 2 and records 5.
            fragment.arguments = MiscUtils.buildBundle(
                "tab_position", position,
                "courses_url", url
            ).also { it.putInt("actual_tab_position", actualTabPosition) }
            return fragment
        }
    }

    override fun onLoadStart() {
        // No try wraps this, so a conversion or context failure propagates to the caller.
        LargeDataHandler.getInstance()?.iglData?.overview?.pricing?.action?.let {
            val json: String = Gson().toJson(it)
            val nc = NavigationController()
            nc?.navigateTo(JSONObject(json), requireContext())
        }
    }

    override fun createBinding() = HomeListBinding.inflate(layoutInflater)

    override fun initContent() {
        loadVeldeVel()
    }

    override fun setupLayoutManager() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun getViewModelClass(): Class<QuaveNorViewModel> {
        return QuaveNorViewModel::class.java
    }

    override fun onResultReceived(isSuccess: Boolean, comingFrom: String) {
    }

    override fun onSelectionChanged(isSelected: Boolean) {
    }

    override fun onResumeData() {
    }

    override fun onReset() {
    }

    override fun onPageChanged(position: Int) {}

    fun loadVeldeVel() {
        // The try covers an out-of-range tab index and binding access during setup only; the click
        // lambda runs later, outside it.
        try {
            LargeDataHandler.getInstance()?.iglSubjectsData?.let {
                arguments?.let { it1 ->
                    val index = it1.getInt("tab_position")
                    // tabId is set for every tab, including tabs with a URL that get no adapter
                    // here.
                    tabId = it[index].tabId
                    // Tabs without a URL show their items inline
                    if (it[index].url.isNullOrBlank()) {
                        items = it[index].items
                        binding.rvList.adapter = VeldeVelAdapter(
                            requireContext(),
                                items) { event ->
                            when(event) {
                                is PremiumItemClick -> {
                                    DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(
                                        this,
                                        this@VeldeVelFragment,
                                        "Please subscribe to unlock it")
                                }
                                is ActionItemClick -> {
                                    // Each action click overwrites the shared click fields, so
                                    // readers of LargeDataHandler see the most recent click.
                                    LargeDataHandler.getInstance()?.iglClickedTestParentItemPos =
                                        event.position
                                    arguments?.let { args1 ->
                                        val index1 =
                                            args1.getInt("actual_tab_position")
                                        LargeDataHandler.getInstance()?.iglClickedTestTabPos =
                                            index1
                                    }
                                    // When courses_url is null, the previous iglClickedTestUrl
                                    // stays in place, unlike the other fields.
                                    arguments?.let { args ->
                                        args.getString("courses_url")?.let { it1 ->
                                            LargeDataHandler.getInstance()?.iglClickedTestUrl =
                                                it1
                                        }
                                    }
                                    // This reads the field at click time, after loadVeldeVel has
                                    // already set it.
                                    LargeDataHandler.getInstance()?.iglClickedTabId = tabId
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
