/*
 * Inflates fragment_page_info and wraps its progress bar, content layout and web view in a
 * WebLoaderBinding. It then loads the detail-analysis URL from the summary data of the
 * LargeDataHandler singleton; the progress bar hides once a page finishes.
 */
package summarytabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.binding.WebLoaderBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/** The "Detailed Analysis" tab: the analysis web page of the attempt on screen. */
class PageInfoFragment : Fragment() {
    lateinit var binding: WebLoaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_page_info, container, false)
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        binding = WebLoaderBinding(view as RelativeLayout, view.findViewById<ProgressBar>(R.id.progress_bar),
            view.findViewById<LinearLayout>(R.id.content_layout), view.findViewById<WebView>(R.id.web_view))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // If the handler, its summary data or the URL is null, nothing loads and the progress bar
        // stays visible, since only onPageFinished hides it.
        LargeDataHandler.getInstance()?.summaryData?.detailAnalysisWebView?.let { binding.webView.loadUrl(it) }
        return view
    }
}
