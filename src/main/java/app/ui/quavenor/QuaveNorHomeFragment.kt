/*
 * Lists the blocks of one tab of LargeDataHandler's iglData in a vertical RecyclerView through
 * TabBlocksAdapter. The tab_position argument picks the tab. A premium-item click opens the
 * subscription dialog. A clickable-item click becomes a SwitchToIglSectionTabs event on the app's
 * event bus. onLoadStart opens the pricing action through NavigationController.
 */
package app.ui.quavenor

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.click.TabBlocksAdapter
import app.binding.HomeListBinding
import app.dialogs.DialogManager
import app.dialogs.ResultActionCallback
import com.google.gson.Gson
import app.ui.quavenor.BaseEdgeHomeFragment
import `in`.quaralix.prep.data.dto.quavenor.IglTabBlocksModel
import `in`.quaralix.prep.data.eventbus.ClickableListItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.NavigationController
import org.json.JSONObject
import app.jalrinia.AppContainer

class QuaveNorHomeFragment : BaseEdgeHomeFragment<QuaveNorViewModel>(), ResultActionCallback {

    companion object {
        fun launchSwitchTab(view: QuaveNorHomeFragment, tabId: String?, desc: String?) {
            try {
                // The emit runs in a GlobalScope coroutine, so the catch below sees only a failure
                // to launch. A null tab id or description is sent as an empty string.
                GlobalScope.launch {
                    AppContainer.eventBus.emit(SwitchToIglSectionTabs(tabId ?: "", desc ?: ""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoadStart() {
        try {
            LargeDataHandler.getInstance()?.iglData?.overview?.pricing?.action?.let {
                // Gson turns the pricing action into JSON text so navigateTo can receive it as a
                // JSONObject. Any failure, such as requireContext with no attached context, is
                // only printed.
                val json: String = Gson().toJson(it)
                val nc = NavigationController()
                nc?.navigateTo(JSONObject(json), requireContext())
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun createBinding() = HomeListBinding.inflate(layoutInflater)

    override fun initContent() {
        // When iglData or its tabs are null, no adapter is set. Without arguments the adapter gets
        // an empty list, and an out-of-range tab_position throws.
        LargeDataHandler.getInstance()?.iglData?.tabs?.let {
            binding.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rvList.adapter = TabBlocksAdapter(
                requireContext(),
                requireActivity(),
                (arguments?.let { args ->
                    it[args.getInt("tab_position")].items
                } ?: listOf())
            ) { event ->
                when(event) {
                    is PremiumItemClick -> {
                        DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(
                            this,
                            this,
                            "Please subscribe to unlock it")
                    }
                    is ClickableListItemClick -> {
                        // The item's url is sent as the description of the switch-tab event.
                        launchSwitchTab(this@QuaveNorHomeFragment, event.tabId, event.url)
                    }
                }
            }
        }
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
}
