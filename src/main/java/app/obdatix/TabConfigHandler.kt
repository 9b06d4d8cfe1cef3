package app.obdatix

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R

/** Each course tab of the live-class tab gets the custom tab view with its course title (HTML). */
class TabConfigHandler(private val fragment: ObdaTix) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.custom_mocks_tab)
        val textView = tab.customView!!.findViewById<TextView>(R.id.tab_text)
        val title = fragment.courseTabs[position].title ?: ""
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(title)
    }
}
