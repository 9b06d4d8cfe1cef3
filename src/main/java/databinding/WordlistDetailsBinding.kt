package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** wordlist_details: the word (title), its meaning (wordmeaning) and its usage (wordusage), each under a label. */
class WordlistDetailsBinding(
    val rootView: LinearLayout,
    val firstText: TextView,
    val meaningLabel: TextView,
    val secondText: TextView,
    val usageLabel: TextView,
    val thirdText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
