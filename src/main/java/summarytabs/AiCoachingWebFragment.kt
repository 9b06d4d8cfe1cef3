/*
 * Wraps a WebView with JavaScript enabled in a SwipeRefreshLayout. The view loads the "url"
 * argument as soon as it is built, and a pull reloads that same URL. The spinner turns off
 * whenever any page finishes loading.
 */
package summarytabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The "AI Coach" tab: the coaching page of the "url" argument; pulling down reloads it. */
class AiCoachingWebFragment : Fragment() {
    /**
     * Both lateinit fields are set only in onCreateView; calling setRefreshing or loadUrl before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                setRefreshing(false)
            }
        }
        refreshLayout = SwipeRefreshLayout(requireContext())
        refreshLayout.addView(webView)
        refreshLayout.setOnRefreshListener { loadUrl(arguments?.getString("url")) }
        loadUrl(arguments?.getString("url"))
        return refreshLayout
    }

    fun setRefreshing(refreshing: Boolean) {
        refreshLayout.isRefreshing = refreshing
    }

    fun loadUrl(url: String?) {
        // With no "url" argument nothing is loaded.
        if (url != null) webView.loadUrl(url)
    }
}
