/*
 * Shows the details for one clicked word. The toolbar title comes from the "word_cloud_click_word"
 * extra, with "Word Cloud" as the fallback. A WordCloudFragment is placed in the container, with
 * the click URL and month copied into its arguments. initViews does the first load, and the
 * refresh menu action repeats it whenever NetworkUtils reports a connection.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import app.listeners.ActionClickListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.wordcloud2.WordCloudDetailsBaseActivity
import app.binding.FrameLoaderBinding
import app.binding.ToolbarImageBinding
import app.wordcloud.WordCloudFragment
import `in`.quaralix.prep.R
import network.NetworkUtils

class WordCloudDetailsActivity :
    WordCloudDetailsBaseActivity<FrameLoaderBinding, WordCloudViewModel>() {

    override fun getViewModelClass(): Class<WordCloudViewModel> = WordCloudViewModel::class.java

    fun onInitState(savedInstanceState: Bundle?) {
    }

    /**
     * Same lookup pattern as the list screen: id tracks the child being looked up, so a missing
     * container or toolbar is named in the exception.
     */
    override fun inflateBinding(): FrameLoaderBinding {
        val view = layoutInflater.inflate(R.layout.activity_word_cloud_details, null, false)
        var id = R.id.container
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
        if (container != null) {
            id = R.id.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
            if (toolbarView != null) {
                val toolbar = ToolbarImageBinding.bind(toolbarView)
                return FrameLoaderBinding(view as RelativeLayout, container, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val bundle = intent.extras
        val title: String? = bundle?.getString("word_cloud_click_word")
        if (title == null || title.isBlank())
            binding.loadingView.title.text = "Word Cloud"
        else binding.loadingView.title.text = title
        loadDetailFragment()
    }

    override fun initObservers() {

    }



    /**
     * Does nothing when the URL extra is missing, blank or does not start with "http". The month
     * may be null and is passed as-is. replace removes any earlier fragment in the container, so
     * each refresh shows a new instance; commit schedules the transaction rather than running it
     * at once.
     */
    fun loadDetailFragment() {
        val bundle = intent.extras
        bundle?.getString("word_cloud_click_url")?.let {
            if (!it.isBlank() && it.startsWith("http")) {
                val fragmentManager = supportFragmentManager
                val ft = fragmentManager.beginTransaction()
                val month: String? =
                    intent.extras?.getString("word_cloud_click_month")
                val wordCloudFragment = WordCloudFragment()
                val bundle = Bundle()
                bundle.putString("word_cloud_click_url", it)
                bundle.putString("word_cloud_click_month", month)
                wordCloudFragment.arguments = bundle
                ft.replace(R.id.container, wordCloudFragment, null)
                ft.commit()
            }
        }
    }


    override fun initToolbar() {
        // The toolbar must be set as the action bar for the refresh menu below to appear in it.
        setSupportActionBar(binding.loadingView.toolbar)
        binding.loadingView.backButton.setOnClickListener(ActionClickListener(this, 8))
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true only when the refresh actually reloaded; when offline or on an exception it
     * falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            try {
                if (NetworkUtils.isConnected(applicationContext)) {
                    loadDetailFragment()
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
