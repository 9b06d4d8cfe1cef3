/*
 * Shows one HTML entry in a web view, chosen by the "position" argument from the shared
 * LargeDataHandler's assertBaseModel list. createBinding inflates the layout and pairs the web
 * view with a label in a WebViewItemBinding, and setupViews casts the binding back to that type,
 * so createBinding must run first. The label shows the position plus one. The entry is
 * URL-decoded, passed through wrapHtml to add a font style and body tags, and then loaded into the
 * web view as text/html.
 */
package app.alvenix

import android.content.Context
import android.os.Build
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.WebViewItemBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.alvenix.AlveNixViewModel
import `in`.quaralix.prep.views.QuaraLixWebView
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class AssertDataFragment : BaseAssertDataFragment<AlveNixViewModel>() {
    override fun getViewModelClass(): Class<AlveNixViewModel> = AlveNixViewModel::class.java
    override fun isEnabled(): Boolean = true

    // Inflates and binds the layout; a missing child view is reported by its resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_base_assert_data, null, false)
        // missingId always holds the ID being looked up, so the exception names the first view
        // that was not found.
        var missingId = R.id.tips_content
        val webView = ViewBindings.findChildViewById(view, R.id.tips_content) as QuaraLixWebView?
        if (webView != null) {
            missingId = R.id.tips_title
            val label = ViewBindings.findChildViewById(view, R.id.tips_title) as TextView?
            if (label != null) {
                return WebViewItemBinding(view as RelativeLayout, webView, label)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        (binding as WebViewItemBinding).label.text = "" + (requireArguments().getInt("position") + 1)
        // Only UnsupportedEncodingException is caught, and it is printed. Any other failure while
        // fetching or casting the entry passes up to the caller.
        try {
            (binding as WebViewItemBinding).webView.isHapticFeedbackEnabled = false
            // On API 24 and up the charset is given as UTF-8. Older versions use the one-argument
            // decode, which uses the platform default encoding. In both cases "+" becomes a space,
            // so "a+b%21" decodes to "a b!".
            if (Build.VERSION.SDK_INT >= 24) {
                (binding as WebViewItemBinding).webView.loadDataWithBaseURL(
                    "",
                    wrapHtml(
                        URLDecoder.decode(
                            LargeDataHandler.getInstance()?.assertBaseModel?.get(requireArguments().getInt(
                                "position"
                            )) as String, "UTF-8"
                        )
                    ), "text/html", "UTF-8", null)
            }
            else {
                (binding as WebViewItemBinding).webView.loadDataWithBaseURL(
                    "",
                    wrapHtml(
                        URLDecoder.decode(
                            LargeDataHandler.getInstance()?.assertBaseModel?.get(requireArguments().getInt(
                                "position"
                            )) as String
                        )
                    ), "text/html", "UTF-8", null)
            }
            // Reads "nightmode" from "LoginPref", which defaults to false. Both branches give the
            // web view the same transparent background.
            val pref = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            pref.edit()
            val nightMode = pref.getBoolean("nightmode", false)
            if (!nightMode) {
                (binding as WebViewItemBinding).webView.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
            } else {
                (binding as WebViewItemBinding).webView.setBackgroundColor(requireActivity().resources.getColor(R.color.transparent))
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Prepends a style block that loads the bundled font for body text. It adds "<body>" only when
     * the lowercased content lacks "<body>", and "</body>" only when it lacks "</body". For
     * example, "<p>Hi</p>" becomes the style block followed by "<body><p>Hi</p></body>".
     * "<BODY>x</BODY>" gets no extra tags.
     */
    fun wrapHtml(content: String): String {
        return "<style type=\"text/css\">" +
                "@font-face {font-family: ProxyBold;src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")}" +
                "body {font-family: ProxyBold;" +
                "font-size: " + "regular" + ";}" +
                "</style>" +
                (if (!content.lowercase(Locale.getDefault()).contains("<body>")) "<body>" else "") +
                content +
                if (!content.lowercase(Locale.getDefault()).contains("</body")) "</body>" else ""
    }


    override fun observeViewModel() {
    }

}
