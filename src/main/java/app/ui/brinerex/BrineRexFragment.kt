/*
 * Shows a scrolling screen with a banner image, an instruction list, two titles and a proceed
 * button, filled from the brineRexModel held by LargeDataHandler. createViewBinding inflates the
 * layout and builds a ScrollContainerBinding by hand, checking each required child in turn, and
 * bindData reads the model and writes into that binding. getViewModelClass names BrineRexViewModel
 * as this screen's view model.
 */
package app.ui.brinerex

import analytics.IndicatorAdapter
import android.content.Context
import android.content.SharedPreferences
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ScrollContainerBinding
import app.ui.events.ClickHandler
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel
import listeners.ModelClickListener
import app.dialogs.AppConstants
import androidx.viewbinding.ViewBindings

class BrineRexFragment : BaseBindingFragment(){

    companion object{
        const val INITIAL_POSITION=0
    }

    override fun createViewBinding(): ScrollContainerBinding {
        // Inflated with no parent and not attached, so the root's layout_ attributes have no
        // parent to apply to; the view is returned detached.
        val view = layoutInflater.inflate(R.layout.fragment_spoken_base, null, false)
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_proceed
        // Each child is looked up only after the previous one was found, and missingId moves
        // forward before each lookup, so on failure it names the first absent view. Example: if
        // btn_proceed exists but iv_spoken_banner does not, the exception names iv_spoken_banner.
        val button = ViewBindings.findChildViewById(view, R.id.btn_proceed) as Button?
        if (button != null) {
            missingId = R.id.iv_spoken_banner
            val imageView = ViewBindings.findChildViewById(view, R.id.iv_spoken_banner) as ImageView?
            if (imageView != null) {
                missingId = R.id.ll_title
                val titleLayout = ViewBindings.findChildViewById(view, R.id.ll_title) as LinearLayout?
                if (titleLayout != null) {
                    missingId = R.id.rv_instructions
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_instructions) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tv_banner_title
                        val titleText = ViewBindings.findChildViewById(view, R.id.tv_banner_title) as AppCompatTextView?
                        if (titleText != null) {
                            missingId = R.id.tv_title
                            val descriptionText = ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
                            if (descriptionText != null) {
                                // The root is cast to ScrollView; a root of another type throws
                                // ClassCastException here instead of the missing-view error.
                                return ScrollContainerBinding(view as ScrollView, button, imageView, titleLayout, recyclerView, titleText, descriptionText)
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its full resource name so the message says which view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<BrineRexViewModel> = BrineRexViewModel::class.java

    /**
     * Every getViewBinding() result is cast to ScrollContainerBinding, matching what
     * createViewBinding returns.
     */
    override fun bindData() {
        // A null instance or null model leaves the whole screen unfilled, with no click listeners
        // set.
        val brineRexModel = LargeDataHandler.getInstance()?.brineRexModel
        brineRexModel?.let {
            // The image loads only when both banner and its img are non-null; otherwise the
            // ImageView keeps whatever the layout gives it.
            it.banner?.let { banner ->
                val img = banner.img
                if (img != null) {

                    val fragmentContext = context
                    val appConstants = AppConstants
                    // context!! throws NullPointerException if the fragment has no context when
                    // bindData runs.
                    val sp: SharedPreferences = fragmentContext!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val Editor = sp.edit()
                    // The night or day placeholder serves both while loading and on failure;
                    // Glide.with(this) ties the request to the fragment's lifecycle.
                    if (sp.getBoolean("nightmode", false)) {
                        Glide.with(this).asBitmap().load(img)
                            .placeholder(R.drawable.ic_image_placeholder_night).error(R.drawable.ic_image_placeholder_night).into((getViewBinding() as ScrollContainerBinding).imageView)
                    } else {
                        Glide.with(this).asBitmap().load(img)
                            .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder).into((getViewBinding() as ScrollContainerBinding).imageView)
                    }

                }
            }

            (getViewBinding() as ScrollContainerBinding).imageView.setOnClickListener(ModelClickListener(brineRexModel, this, 4))

            // The instruction list gets a vertical LinearLayoutManager and adapter only when
            // instructions and its items are both non-null; requireContext() throws if the
            // fragment is detached.
            it.instructions?.let { instructions ->
                instructions.items?.let { items ->
                    (getViewBinding() as ScrollContainerBinding).recyclerView.setLayoutManager(LinearLayoutManager(context))
                    (getViewBinding() as ScrollContainerBinding).recyclerView.setAdapter(IndicatorAdapter(requireContext(), items, 1))
                }
            }

            // Banner text goes to titleText only when present; a null text leaves the layout's
            // text in place.
            it.banner?.let { banner ->
                val text = banner.text
                if (text != null) {
                    (getViewBinding() as ScrollContainerBinding).titleText.setText(text)

                }
            }
            // The instruction title goes into descriptionText, the view looked up as tv_title.
            it.instructions?.let { instruction ->
                val title = instruction.title
                if (title != null) {
                    (getViewBinding() as ScrollContainerBinding).descriptionText.setText(title)

                }
            }

            // Button text and the ClickHandler are set only when nextbuttontext is non-null;
            // without it the button keeps its layout text and gets no listener here.
            it.nextbuttontext?.let { buttonText ->
                with((getViewBinding() as ScrollContainerBinding).actionButton){
                    text = buttonText
                }
                (getViewBinding() as ScrollContainerBinding).actionButton.setOnClickListener(ClickHandler(this@BrineRexFragment, 9))
            }

        }
    }

    /**
     * Empty override: nothing is reset, and the binding, listeners and image load set in bindData
     * stay as they are.
     */
    override fun clearState() {

    }

}
