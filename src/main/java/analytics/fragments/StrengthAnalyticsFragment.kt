/*
 * Displays one analytics block, chosen by the fragment's arguments, either as a list or as a
 * no-data image. inflateBinding builds the RecyclerBinding by hand from the inflated layout and
 * throws if a required child is absent. initObservers reads the block from the LargeDataHandler
 * singleton using the tab, block and key arguments. It then either fills the RecyclerView with a
 * StrengthWeaknessAdapter2, or hides the list, shows the container and loads a drawable into it
 * with Glide.
 */
package analytics.fragments

import analytics.StrengthWeaknessAdapter2
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RecyclerBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import androidx.viewbinding.ViewBindings

class StrengthAnalyticsFragment : HiltDetailFragment<RecyclerBinding,AnalyticsViewModel>() {

    /**
     * Each lookup runs only after the previous one succeeded, so the first missing child ends the
     * chain. For example, if no_data_img is found but no_data_layer is not, missingId holds
     * no_data_layer when the exception is thrown.
     */
    override fun inflateBinding(): RecyclerBinding {
        // Inflated without a parent, so the root comes back detached; the cast below requires that
        // root to be a RelativeLayout.
        val rootView = layoutInflater.inflate(R.layout.fragment_strenght_analytics_rv, null, false)
        // Id of the child currently looked up; reported if that child is missing
        var missingId = R.id.no_data_img
        val imageView = ViewBindings.findChildViewById(rootView, R.id.no_data_img) as ImageView?
        if (imageView != null) {
            missingId = R.id.no_data_layer
            val container = ViewBindings.findChildViewById(rootView, R.id.no_data_layer) as LinearLayout?
            if (container != null) {
                missingId = R.id.rv_analytics_view
                val recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_analytics_view) as RecyclerView?
                if (recyclerView != null) {
                    return RecyclerBinding(
                        rootView as RelativeLayout,
                        imageView,
                        container,
                        recyclerView,
                    )
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package-qualified id
        // name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initListeners() {
    }

    override fun initObservers() {
        // When the singleton or its model is absent, no visibility is changed. getInt yields 0 for
        // an absent key, so a missing position selects index 0.
        if(LargeDataHandler.instance?.analyticsModel != null){
            // Each argument is only read once the level it indexes into exists
            val sw_data = LargeDataHandler.instance?.analyticsModel?.tabs
                ?.get(arguments?.getInt("tab_position")!!)?.blocks
                ?.get(arguments?.getInt("block_position")!!)?.dynamicData
                ?.get(arguments?.getString("block_key")!!)
            binding.let {
                // A null lookup and an empty list lead to the same result: the list is hidden, the
                // container is shown, and the drawable is loaded with a placeholder.
                if(sw_data != null) {
                    if (sw_data.isNotEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        it.container.visibility = View.GONE
                        // The manager is vertical by default, and a new one is set on every call.
                        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
                        // The key that picked the data is also passed to the adapter as the block
                        // type.
                        val blockType = arguments?.getString("block_key")!!
                        binding.recyclerView.adapter = StrengthWeaknessAdapter2(requireActivity(),blockType,sw_data)
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        it.container.visibility = View.VISIBLE
                        Glide.with(this).load(R.drawable.no_strengthdata)
                            .placeholder(R.drawable.ic_placeholder_square).into(it.imageView)
                    }
                }else{
                    binding.recyclerView.visibility = View.GONE
                    it.container.visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.no_strengthdata)
                        .placeholder(R.drawable.ic_placeholder_square).into(it.imageView)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<AnalyticsViewModel> = AnalyticsViewModel::class.java

}
