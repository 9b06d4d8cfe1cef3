/*
 * Shows one saved note in a web view. initObservers takes the note's folder path from the
 * "filepath" extra, reads <folder>/<folder name>.txt and URL-decodes it. With a connected network,
 * the decoded HTML is loaded straight into the web view as base64 data. Offline, it first runs
 * inlineResources on an IO coroutine, which uses resolveLocalImageUri to point image sources at
 * files in the folder; the result is written to localHtml.html there and loaded as a file URI,
 * with base64 data as the fallback. Web view calls are made only on the main thread.
 */
package `in`.quaralix.prep.ui.component.lesson

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.binding.WebViewScreenBinding
import app.lesson.OfflineWebViewBaseActivity
import app.ratingcard.MultiActionClickListener
import com.google.android.material.appbar.AppBarLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.utils.QuaraLixWebView
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

class OfflineWebViewLoaderActivity() : OfflineWebViewBaseActivity<WebViewScreenBinding, LessonWebviewViewModel>() {

    // Points image sources, also those inside scripts, at the locally saved files
    fun inlineResources(str: String, list: List<File>): String {
        // Returns "" on any parse failure; the offline caller then falls back to the decoded page
        // unchanged.
        var html: String = ""
        try {
            val parse: Document = Jsoup.parse(str)
            // A src is replaced only when resolveLocalImageUri finds a matching file; images that
            // do not match keep their original source.
            var it = parse.select("img").iterator()
            while (it.hasNext()) {
                var next: Element = it.next()
                var attr: String = next.attr("src")
                var s: String = resolveLocalImageUri(attr, list)
                if (!s.isBlank()) {
                    next.attr("src", s)
                }
            }
            // Script text is parsed as HTML so that img tags built inside strings are found; their
            // src values are then swapped by plain text replacement.
            var it2 = parse.select("script").iterator()
            while (it2.hasNext()) {
                var element2: Element = it2.next()
                var childNodes: List<Node> = element2.childNodes()
                for (index in 0 until childNodes.size) {
                    var hid: Document = Jsoup.parse(childNodes.get(index).outerHtml())
                    var scriptData: String = childNodes.get(index).outerHtml()

                    var it3 = hid.select("img").iterator()
                    while (it3.hasNext()) {
                        var attr2: String = it3.next().attr("src")
                        var resolveLocalImageUri: String = resolveLocalImageUri(attr2, list)
                        if (!resolveLocalImageUri.isBlank()) {
                            // replace changes every occurrence of that src text in the script, not
                            // only the one inside the matched tag.
                            scriptData = scriptData.replace(attr2, resolveLocalImageUri)
                        }
                    }
                    // Writes the script text back as the script node's data, with image paths replaced.
                    childNodes.get(index).attr("#data", scriptData)
                }
            }
            // The whole document is serialized, including the html, head and body wrappers that
            // Jsoup adds.
            html = parse.html()
        } catch (e: Exception) {
            e.printStackTrace()
            html = ""
        }
        return html
    }

    /**
     * Same order-checked lookup as the list screen: the first missing view is named in the thrown
     * error.
     */
    public override fun inflateBinding(): WebViewScreenBinding {
        val view: View = getLayoutInflater().inflate(R.layout.activity_offline_webview_loader, null, false)
        // id tracks the view looked up last, so a missing one can be named in the error
        var id: Int = R.id.appbar_webview
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_webview)
        if (appBar != null) {
            id = R.id.owv_webView
            val webView = ViewBindings.findChildViewById<QuaraLixWebView>(view, R.id.owv_webView)
            if (webView != null) {
                id = R.id.pb_progress
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_progress)
                if (progressBar != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        return WebViewScreenBinding(view as RelativeLayout, appBar, webView, progressBar, toolbar)
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getViewModelClass(): Class<LessonWebviewViewModel> {
        return LessonWebviewViewModel::class.java
    }

    public override fun initViews() {
    }

    public override fun initObservers() {
        var intent: Intent? = getIntent()
        if (intent != null) {
            var extras: Bundle? = intent.extras
            if (extras != null) {
                var string: String? = extras.getString("filepath")
                if (string != null) {
                    // The folder's last path segment names its page; for example,
                    // ".../lessonNotes/Algebra" reads ".../lessonNotes/Algebra/Algebra.txt".
                    var file: String = string.substring(string.lastIndexOf('/') + 1)
                    var file2: String = string + "/" + file + ".txt"
                    var pageText: String = ""
                    try {
                        var fileInputStream: FileInputStream = FileInputStream(file2)
                        var bufferedReader: BufferedReader = BufferedReader(InputStreamReader(fileInputStream))
                        var sb: StringBuilder = StringBuilder()
                        var readLine: String? = bufferedReader.readLine()
                        while (readLine != null) {
                            // Each line gets a leading "\n", so the text starts with a newline and
                            // all line endings become "\n".
                            sb.append("\n")
                            sb.append(readLine)
                            readLine = bufferedReader.readLine()
                        }
                        fileInputStream.close()
                        pageText = sb.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.toString()
                        pageText = ""
                    }
                    try {
                        // URLDecoder turns "+" into spaces and throws on broken "%" sequences;
                        // that failure reaches the outer catch, which only hides the progress bar.
                        val decode: String = URLDecoder.decode(pageText, "UTF-8")
                        // A null active network counts as offline, the same as a network that is
                        // not connected.
                        if ((getSystemService("connectivity") as ConnectivityManager).getActiveNetworkInfo()?.isConnected != true) {
                            val directory = File(string)
                            val file3 = File(string, "localHtml.html")
                            binding.progressBar.setVisibility(View.VISIBLE)
                            CoroutineScope(Dispatchers.IO).launch {
                                // Offline: link the saved images into the page and load it from a local copy
                                try {
                                    // A folder that cannot be listed gives an empty file list, and
                                    // an empty result from inlineResources is replaced by the
                                    // decoded page.
                                    val localHtml: String = inlineResources(decode, directory.listFiles()?.toList() ?: ArrayList<File>()).ifEmpty { decode }
                                    // Each offline open overwrites the localHtml.html copy from
                                    // the previous open.
                                    file3.writeText(localHtml)
                                    withContext(Dispatchers.Main) {
                                        binding.progressBar.setVisibility(View.GONE)
                                        binding.webView.loadUrl(Uri.fromFile(file3).toString())
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    withContext(Dispatchers.Main) {
                                        binding.progressBar.setVisibility(View.GONE)
                                        binding.webView.loadData(Base64.encodeToString(decode.toByteArray(Charsets.UTF_8), 1), "text/html", "base64")
                                    }
                                }
                            }
                            // When offline, the local copy is loaded, or the page itself if writing it fails.
                            return
                        }
                        try {
                            binding.progressBar.setVisibility(View.GONE)
                            // Base64 data keeps characters such as "#" and "%" in the HTML from
                            // being read as URL syntax by loadData.
                            var encodeToString: String = Base64.encodeToString(decode.toByteArray(Charsets.UTF_8), 1)
                            binding.webView.loadData(encodeToString, "text/html", "base64")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Fallback: the raw HTML is passed with no encoding named.
                            binding.webView.loadData(decode, "text/html", null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.progressBar.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Besides the toolbar, this prepares the web view: JavaScript on, file and content URIs
     * allowed, script access from file URLs to other files or origins off, and mixed content
     * always allowed.
     */
    public override fun initToolbar() {
        var drawable: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.setNavigationIcon(drawable)
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener(MultiActionClickListener(this, 2))
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setAllowFileAccess(true)
        binding.webView.getSettings().setAllowContentAccess(true)
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false)
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        binding.webView.getSettings().setBuiltInZoomControls(true)
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
    }

    /**
     * Matches a src to a saved file by its last path segment. For example, "img/pic.png/" loses
     * its trailing slash and becomes "pic.png", so a file named "lesson%20pic.png", decoded to
     * "lesson pic.png", matches. The first file in list order wins, and because the match uses
     * endsWith, "bigpic.png" would also match. Returns "" for an empty src, for no match, or when
     * decoding fails.
     */
    fun resolveLocalImageUri(str: String, list: List<File>): String {
        var path: String = str
        if (path.isEmpty()) return ""
        var lastIndexOf: Int = path.lastIndexOf("/")
        if (lastIndexOf == path.length - 1) {
            path = path.substring(0, lastIndexOf)
        }
        var substring: String = path.substring(path.lastIndexOf("/") + 1)
        try {
            var it = list.iterator()
            while (it.hasNext()) {
                var next: File = it.next()
                if (URLDecoder.decode(next.getName(), "UTF-8").endsWith(substring)) {
                    return Uri.fromFile(next).toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
