package app.tabs

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.aimentoring.EldeToModel
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity

/**
 * Serves as both a tab configurator and a listener callback. Both fields are untyped and are cast
 * on use: to the mentor activity and model for tabs, or to listener types in invoke.
 */
class MentorTabsBinder(val activity: Any?,
                       val model: Any?,
                       val kind: Int
): TabLayoutMediator.TabConfigurationStrategy,
    y8.o_2.a_2<h7.b_2> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val model = this.model as EldeToModel?
        (activity as EldeToActivity).apply {
            // An out-of-range position or any other failure while picking the label is printed,
            // and the tab gets an empty title instead of crashing.
            tab.text = try {
                if (model != null) {
                    when {

                        position == 0
                                && model.expertFeedback != null -> "Expert Feedback"

                        // With expert feedback the first tab is taken, so the keys start at position 1
                        model.expertFeedback != null -> {
                            if (model.tabdata != null && model.tabdata!!.isNotEmpty()) {
                                // Tab titles follow the iteration order of the tabdata keys. With
                                // feedback, position 2 reads index 1, which is the second key.
                                model.tabdata?.keys?.toTypedArray()?.get(position - 1)
                            } else ""
                        }

                        model.tabdata != null && model.tabdata!!.isNotEmpty() -> {
                            model.tabdata?.keys?.toTypedArray()?.get(position)
                        }

                        else -> ""
                    }
                } else ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    override fun invoke(listener: h7.b_2) {
        // Kind 0 passes the model to T as Metadata. Every other kind passes it to t.
        when(kind){
            0 -> listener.T(
                activity as h7.b_2.a_2?,
                model as Metadata?
            )
            else -> listener.t(
                activity as h7.b_2.a_2?,
                model as g8.x_2?
            )
        }
    }

}
