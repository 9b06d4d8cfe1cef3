/*
 * Plays two roles, and the role decides how the two Any? fields are cast. As a TabLayoutMediator
 * strategy it titles tabs from a FreeEbooksModel: tab 0 reads "Downloads" and tab n shows the
 * first string of ebooks entry n-1. As a ListenerSet event it passes a video codec error to an
 * AnalyticsListener.
 */
package app.tabs

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel

class EbookTabsBinder(val responseModel: Any?,
                      val activity: Any?
): TabLayoutMediator.TabConfigurationStrategy,
    ListenerSet.Event<AnalyticsListener> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

        // This cast smart-casts responseModel for the rest of the method; any other type throws
        // ClassCastException.
        responseModel as FreeEbooksModel

        tab.setCustomView(R.layout.custom_mocks_tab)
        val text = tab.customView!!.findViewById<TextView>(R.id.tab_text)
        if (responseModel.ebooks != null && responseModel.ebooks.size > 0) {
            when (position) {
                0 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.text = Html.fromHtml("Downloads", Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        text.text = Html.fromHtml("Downloads")
                    }
                }

                else -> {
                    // Tab 0 is taken by Downloads, so tabs shift by one: position 2 reads
                    // ebooks[1][0], which must be a String.
                    val title = (responseModel.ebooks[position - 1] as List<*>)[0] as String
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        text.text = Html.fromHtml(title)
                    }
                }
            }
        } else {
            // With a null or empty ebooks list every tab gets a blank title.
            text.text = ""
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // In this role responseModel must be the EventTime and activity the Exception.
        listener.onVideoCodecError(
            responseModel as AnalyticsListener.EventTime,
            activity as Exception
        )
    }

}
