/*
 * Shows the details of one word entry. The entry at the "position" argument in assertBaseModel is
 * read as a list of strings. Item 0 is set as plain text on firstText. Items 1 and 2 are
 * URL-decoded as UTF-8 and rendered as HTML into secondText and thirdText. If assertBaseModel is
 * null, the hosting activity is finished instead. createBinding must run before setupViews, which
 * casts the binding to WordlistDetailsBinding. Each resume logs a screen view.
 */
package app.alvenix

import android.os.Build
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics3.AnalyticsTracker
import databinding.WordlistDetailsBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import java.net.URLDecoder
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class WordListDetailFragment: BaseDetailFragment<AlveNixViewModel>() {
    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java
    override fun isEnabled(): Boolean = true

    // Inflates and binds the layout; a missing child view is reported by its resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.wordlist_details, null, false)
        // The five views are looked up in order: title, title1, wordmeaning, wordmeaning1,
        // wordusage. missingId is moved forward before each lookup so the error names the first
        // absent one.
        var missingId = R.id.title
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
        if (title != null) {
            missingId = R.id.title1
            val title1 = ViewBindings.findChildViewById(view, R.id.title1) as TextView?
            if (title1 != null) {
                missingId = R.id.wordmeaning
                val wordMeaning = ViewBindings.findChildViewById(view, R.id.wordmeaning) as TextView?
                if (wordMeaning != null) {
                    missingId = R.id.wordmeaning1
                    val wordMeaning1 = ViewBindings.findChildViewById(view, R.id.wordmeaning1) as TextView?
                    if (wordMeaning1 != null) {
                        missingId = R.id.wordusage
                        val wordUsage = ViewBindings.findChildViewById(view, R.id.wordusage) as TextView?
                        if (wordUsage != null) {
                            return WordlistDetailsBinding(view as LinearLayout, title, title1, wordMeaning, wordMeaning1, wordUsage)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // A null model means there is nothing to show, so the activity is closed rather than
        // showing empty views.
        if (LargeDataHandler.getInstance()?.assertBaseModel != null) {
            LargeDataHandler.getInstance()?.assertBaseModel?.let {
                (binding as WordlistDetailsBinding).firstText.text = (it[requireArguments().getInt("position")] as ArrayList<String?>)[0]
                // firstText is set before this try, so a failure reading item 0 is not caught.
                // Inside the try, any exception is printed, and the views not yet set keep their
                // old text. For a two-item entry, secondText is filled, reading item 2 throws, and
                // thirdText is left unchanged.
                try {
                    // API 24 and up passes FROM_HTML_MODE_LEGACY to Html.fromHtml. Older versions
                    // use the one-argument form. Decoding uses UTF-8 on both paths.
                    if (Build.VERSION.SDK_INT >= 24) {
                        (binding as WordlistDetailsBinding).secondText.text = Html.fromHtml(
                            URLDecoder.decode(
                                (it[requireArguments().getInt(
                                    "position"
                                )] as ArrayList<String?>)[1], "UTF-8"
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        (binding as WordlistDetailsBinding).thirdText.text = Html.fromHtml(
                            URLDecoder.decode(
                                (it[requireArguments().getInt(
                                    "position"
                                )] as ArrayList<String?>)[2], "UTF-8"
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        (binding as WordlistDetailsBinding).secondText.text = Html.fromHtml(
                            URLDecoder.decode(
                                (it[requireArguments().getInt("position")] as ArrayList<String?>)[1],
                                "UTF-8")
                        )

                        (binding as WordlistDetailsBinding).thirdText.text = Html.fromHtml(URLDecoder.decode((it[requireArguments().getInt("position")] as ArrayList<String?>)[2], "UTF-8"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else requireActivity().finish()
    }

    override fun observeViewModel() {
    }

    /**
     * Logs the screen view each time the fragment resumes. If no tracker instance is available,
     * nothing is logged.
     */
    override fun onResume() {
        super.onResume()
        val tracker: AnalyticsTracker? = AnalyticsTracker.getInstance2()
        tracker?.logScreenView(requireActivity(), requireActivity(), "WorldList_Page", "","")
    }
}
