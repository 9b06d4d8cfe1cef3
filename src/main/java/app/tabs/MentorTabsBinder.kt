/*
 * Plays two roles, and each role casts the Any? fields differently. As a TabLayoutMediator
 * strategy it titles tabs from an EldeToModel. When expertFeedback is present, tab 0 reads "Expert
 * Feedback" and the later tabs take the tabdata keys shifted by one; otherwise keys map directly
 * to positions. Any exception while picking a title is printed and gives a blank tab. As a
 * ListenerSet event, kind 0 sends onMetadata and any other kind sends onDownstreamFormatChanged,
 * with activity cast to the EventTime.
 */
package app.tabs

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.aimentoring.EldeToModel
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity

class MentorTabsBinder(val activity: Any?,
                       val model: Any?,
                       val kind: Int
): TabLayoutMediator.TabConfigurationStrategy,
    ListenerSet.Event<AnalyticsListener> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // This local shadows the property with a typed view of it; a null model gives a blank
        // title.
        val model = this.model as EldeToModel?
        (activity as EldeToActivity).apply {
            tab.text = try {
                if (model != null) {
                    when {

                        position == 0
                                && model.expertFeedback != null -> "Expert Feedback"

                        // With expert feedback the first tab is taken, so the keys start at position 1
                        model.expertFeedback != null -> {
                            if (model.getTabdata() != null && model.getTabdata()!!.isNotEmpty()) {
                                // With keys [A, B] and expertFeedback present, position 2 reads B.
                                // Keys follow the map's iteration order.
                                model.getTabdata()?.keys?.toTypedArray()?.get(position - 1)
                            } else ""
                        }

                        model.getTabdata() != null && model.getTabdata()!!.isNotEmpty() -> {
                            // Without expert feedback, position 0 reads the first key, and a
                            // position past the last key throws into the catch below.
                            model.getTabdata()?.keys?.toTypedArray()?.get(position)
                        }

                        else -> ""
                    }
                } else ""
            } catch (e: Exception) {
                // Any failure gives an empty title rather than breaking tab setup.
                e.printStackTrace()
                ""
            }
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        when(kind){
            // model must be a Metadata for kind 0 and a MediaLoadData for any other kind, or the
            // cast throws.
            0 -> listener.onMetadata(
                activity as AnalyticsListener.EventTime,
                model as Metadata
            )
            else -> listener.onDownstreamFormatChanged(
                activity as AnalyticsListener.EventTime,
                model as MediaLoadData
            )
        }
    }

}
