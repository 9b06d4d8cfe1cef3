/*
 * Shows a referral screen. inflateBinding builds a WebToolbarBinding from activity_referral by
 * hand and fails fast, naming the first view it cannot find. initToolbar sets the title, list and
 * web view, and when a "refurl" extra is present it starts ReferralDataLoader in the view model's
 * scope. Results arrive through referralResponseLiveData, which initObservers connects to
 * handleReferralResponse; a success passes the model to showReferralData, which fills in the page.
 * Every view is reached by casting binding to WebToolbarBinding, so inflation must succeed before
 * the other hooks run.
 */
package `in`.quaralix.prep.ui.component.referral

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebToolbarBinding
import app.alvenix.ClickHandler
import com.google.android.material.appbar.AppBarLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import extensions.observe
import kotlinx.coroutines.launch
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModel
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.QuaraLixWebView
import ui.listeners.ActivityClickListener
import app.referral.data.ReferralBaseActivity
import app.referral.data.ReferralDataLoader
import app.referral.ReferralShareAdapter
import androidx.viewbinding.ViewBinding

class ReferralActivity : ReferralBaseActivity<ViewBinding, ReferralViewModel>()
{
    /**
     * Set only from a non-blank copytext in showReferralData; while it stays null or empty,
     * onResume leaves the button text alone.
     */
    var copyText: String? = null

    /**
     * Reset to false on every resume once copy text is known.
     */
    var isCodeCopied = false

    /**
     * Created only when the response carries a non-empty share list; otherwise it stays null and
     * the recycler has no adapter.
     */
    var sharelistAdapter: ReferralShareAdapter? = null

    /**
     * Assigned to this activity in initToolbar, so it is null before that hook runs.
     */
    var context: Context? = null

    override fun getViewModelClass(): Class<ReferralViewModel> = ReferralViewModel::class.java
    override fun initViews() {}
    /**
     * Looks up the views one by one in a fixed order: app_bar, base_layout, copy_referral_btn and
     * so on, ending with sharelayer. The first lookup that returns null decides which id is
     * reported. For example, if app_bar, base_layout and copy_referral_btn exist but lineview does
     * not, every later lookup is skipped and id becomes R.id.lineview.
     */
    override fun inflateBinding(): ViewBinding
    {
        val layout = layoutInflater.inflate(R.layout.activity_referral, null, false)
        // Assigned exactly once on each failing branch, which meets Kotlin's definite-assignment
        // rule for the throw at the end.
        val id: Int
        val app_bar = ViewBindings.findChildViewById<AppBarLayout>(layout, R.id.app_bar)
        if (app_bar != null)
        {
            val base_layout = ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.base_layout)
            if (base_layout != null)
            {
                val copy_referral_btn = ViewBindings.findChildViewById<AppCompatButton>(layout, R.id.copy_referral_btn)
                if (copy_referral_btn != null)
                {
                    val lineview = ViewBindings.findChildViewById<View>(layout, R.id.lineview)
                    if (lineview != null)
                    {
                        val loadinglayout = ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.loadinglayout)
                        if (loadinglayout != null)
                        {
                            val referral_code_rl = ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.referral_code_rl)
                            if (referral_code_rl != null)
                            {
                                val referral_heading = ViewBindings.findChildViewById<TextView>(layout, R.id.referral_heading)
                                if (referral_heading != null)
                                {
                                    val referral_owv = ViewBindings.findChildViewById<QuaraLixWebView>(layout, R.id.referral_owv)
                                    if (referral_owv != null)
                                    {
                                        val referral_share_recyclerview = ViewBindings.findChildViewById<RecyclerView>(layout, R.id.referral_share_recyclerview)
                                        if (referral_share_recyclerview != null)
                                        {
                                            val referral_share_rl = ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.referral_share_rl)
                                            if (referral_share_rl != null)
                                            {
                                                val referral_share_tv = ViewBindings.findChildViewById<TextView>(layout, R.id.referral_share_tv)
                                                if (referral_share_tv != null)
                                                {
                                                    val referral_toolbar = ViewBindings.findChildViewById<Toolbar>(layout, R.id.referral_toolbar)
                                                    if (referral_toolbar != null)
                                                    {
                                                        val sharelayer = ViewBindings.findChildViewById<LinearLayout>(layout, R.id.sharelayer)
                                                        if (sharelayer != null)
                                                        {
                                                            // Only reached when all fourteen views exist. The
                                                            // root is cast to RelativeLayout, so the layout's
                                                            // root must be of that type.
                                                            return WebToolbarBinding(
                                                                layout as RelativeLayout,
                                                                app_bar,
                                                                base_layout,
                                                                copy_referral_btn,
                                                                lineview,
                                                                loadinglayout,
                                                                referral_code_rl,
                                                                referral_heading,
                                                                referral_owv,
                                                                referral_share_recyclerview,
                                                                referral_share_rl,
                                                                referral_share_tv,
                                                                referral_toolbar,
                                                                sharelayer
                                                            )
                                                        }
                                                        // Reached when every view but sharelayer was found.
                                                        id = R.id.sharelayer
                                                    }
                                                    else
                                                    {
                                                        id = R.id.referral_toolbar
                                                    }
                                                }
                                                else
                                                {
                                                    id = R.id.referral_share_tv
                                                }
                                            }
                                            else
                                            {
                                                id = R.id.referral_share_rl
                                            }
                                        }
                                        else
                                        {
                                            id = R.id.referral_share_recyclerview
                                        }
                                    }
                                    else
                                    {
                                        id = R.id.referral_owv
                                    }
                                }
                                else
                                {
                                    id = R.id.referral_heading
                                }
                            }
                            else
                            {
                                id = R.id.referral_code_rl

                            }
                        }
                        else
                        {
                            id = R.id.loadinglayout
                        }
                    }
                    else
                    {
                        id = R.id.lineview
                    }
                }
                else
                {
                    id = R.id.copy_referral_btn
                }
            }
            else
            {
                id = R.id.base_layout
            }
        }
        else
        {
            id = R.id.app_bar
        }
        // getResourceName gives the full name, such as "in.quaralix.prep:id/lineview", so the
        // error names the missing view rather than a bare number.
        throw NullPointerException("Missing required view with ID: ${(layout.resources.getResourceName(id))}")
    }

    /**
     * Passes the activity and handleReferralResponse to the observe helper for
     * referralResponseLiveData, so each posted Resource reaches that handler.
     */
    override fun initObservers()
    {
        observe(
            this,
            (viewModel as ReferralViewModel).referralResponseLiveData,
            ::handleReferralResponse
        );
    }

    /**
     * Drops any update that arrives while the activity is finishing. Any exception thrown while
     * handling an update is printed and not rethrown.
     */
    private fun handleReferralResponse(result: Resource<ReferralCodeModelResponse>)
    {
        try
        {
            if (!isFinishing)
            {
                // Loading shows the please-wait progress, Success hides it and renders the data,
                // and DataError hides it and closes the screen. Any other Resource subtype changes
                // nothing.
                if (result is Resource.Loading)
                {
                    showProgress(applicationContext.getString(R.string.str_please_wait))
                }
                else if (result is Resource.Success)
                {
                    dismissProgress()
                    // Rendering happens only when both data and its referralCodeModel are
                    // non-null; otherwise the progress is hidden and the screen keeps its initial
                    // state.
                    result.data?.let { data ->
                        data.referralCodeModel?.let { showReferralData(it) }
                    }
                }
                else if (result is Resource.DataError)
                {
                    // A failed load closes the screen instead of leaving it half filled.
                    dismissProgress()
                    finish()
                }
            }
        }
        catch (ignored: Exception)
        {
            ignored.printStackTrace()
        }
    }

    /**
     * Runs view setup on the inflated binding, so it relies on inflateBinding having returned
     * normally.
     */
    override fun initToolbar()
    {
        // Tints the navigation icon to black80 with SRC_ATOP, which keeps the icon's shape and
        // replaces its colour.
        val unwrappedDrawable: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        unwrappedDrawable.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as WebToolbarBinding).toolbar.setNavigationIcon(unwrappedDrawable)
        setSupportActionBar((binding as WebToolbarBinding).toolbar)
        setHomeButtonEnabled(true)
        // The title comes from the "com.feed.titles" extra only when that key exists and holds a
        // non-null string; in every other case, including an intent with no extras, the referral
        // string resource is used.
        if (intent != null && intent.extras != null)
        {
            val titleExtra = intent.extras
            if (titleExtra?.containsKey("com.feed.titles") == true && intent.getStringExtra("com.feed.titles") != null)
            {
                setTitle(intent.getStringExtra("com.feed.titles"))
            }
            else
            {
                setTitle(R.string.referral)
            }
        }
        else
        {
            setTitle(R.string.referral)
        }
        // Passes 0, which is LinearLayoutManager.HORIZONTAL, so the share list scrolls sideways.
        context = this
        (binding as WebToolbarBinding).recycler.layoutManager = LinearLayoutManager(this, 0, false)
        (binding as WebToolbarBinding).webView.settings.javaScriptEnabled = true
        (binding as WebToolbarBinding).toolbarLayout.visibility = View.GONE
        (binding as WebToolbarBinding).adHolderLayout.visibility = View.VISIBLE
        // Without a "refurl" string extra no load starts, and the screen stays in the state set
        // just above.
        val referralLink = intent.extras
        if (referralLink != null)
        {
            val refurl = referralLink.getString("refurl")
            if (refurl != null)
            {
                val model = viewModel as ReferralViewModel
                // The loader is handed the view model and URL, and runs in viewModelScope, so it
                // is cancelled when that view model is cleared.
                model.viewModelScope.launch { ReferralDataLoader(model, refurl).load() }

            }
        }

        (binding as WebToolbarBinding).btnLearnMore.setOnClickListener(ClickHandler(this, 4))

        (binding as WebToolbarBinding).toolbar.setNavigationOnClickListener(ActivityClickListener(this, 6))
    }

    /**
     * Closes the screen and, in one case, opens HomeActivity first. If the activity is the task
     * root and the intent carries a "com.from" extra, HomeActivity is started before finishing, so
     * the user does not leave the app. In every other case, and whenever an exception is thrown,
     * it just finishes.
     */
    fun finishOrGoHome()
    {
        try
        {
            // When other activities sit below this one in the task, finishing returns to them.
            if (!isTaskRoot)
            {
                finish()
            }
            else if (intent.extras != null && intent.extras?.containsKey("com.from") == true)
            {
                startActivity(Intent(applicationContext, HomeActivity::class.java))
                finish()
            }
            else
            {
                finish()
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * The method first shows toolbarLayout and hides adHolderLayout, reversing initToolbar. Each
     * field is then applied only when it is non-blank, so a blank field leaves that view's earlier
     * content in place. An exception at any step is printed and stops the remaining steps.
     */
    fun showReferralData(responseModel: ReferralCodeModel)
    {
        (binding as WebToolbarBinding).toolbarLayout.visibility = View.VISIBLE
        (binding as WebToolbarBinding).adHolderLayout.visibility = View.GONE
        try
        {

            // Html.fromHtml with FROM_HTML_MODE_LEGACY is used from API 24 (Android N) up; older
            // versions use the one-argument form.
            if (responseModel.toptext.isNullOrBlank())
            {
            }
            else
            {
                (binding as WebToolbarBinding).webViewTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    responseModel.toptext,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(responseModel.toptext)
            }
            if (responseModel.copytext.isNullOrBlank())
            {
            }
            else
            {
                // Kept for later use; onResume checks it to decide whether to reset the button.
                copyText = responseModel.copytext
            }
            if (responseModel.copybuttontext.isNullOrBlank())
            {
            }
            else
            {
                (binding as WebToolbarBinding).btnLearnMore.text = responseModel.copybuttontext
            }
            if (responseModel.url.isNullOrBlank())
            {
            }
            else
            {
                // Wrapped in its own try so that a failed page load still lets the share text and
                // share list be applied.
                try
                {
                    (binding as WebToolbarBinding).webView.loadUrl(responseModel.url)
                }
                catch (js: Exception)
                {
                    js.message

                    js.printStackTrace()
                }
            }
            if (responseModel.sharetext.isNullOrBlank())
            {
            }
            else
            {
                (binding as WebToolbarBinding).footerText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    responseModel.sharetext,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(responseModel.sharetext)
            }
            // A null or empty share list leaves the recycler without an adapter.
            if (!responseModel.sharelist.isNullOrEmpty())
            {
                // The double-bang is safe here because the isNullOrEmpty check above has just
                // ruled out null.
                sharelistAdapter = ReferralShareAdapter(this, this, responseModel.sharelist!!)
                (binding as WebToolbarBinding).recycler.adapter = sharelistAdapter
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Default back handling runs first and then finishOrGoHome. A task-root screen opened with
     * "com.from" therefore still launches HomeActivity.
     */
    override fun onBackPressed()
    {
        super.onBackPressed()
        finishOrGoHome()
    }

    /**
     * On the first resume copyText is usually still null because data loads asynchronously, so the
     * reset applies mainly when returning to the screen.
     */
    override fun onResume()
    {
        super.onResume()
        try
        {
            // The button then reads "Copy Code" even if showReferralData had set it from
            // copybuttontext. For example, a server label of "Share" becomes "Copy Code" after the
            // user leaves and comes back.
            if (copyText != null && copyText!!.isNotEmpty())
            {
                (binding as WebToolbarBinding).btnLearnMore.text = "Copy Code"
                isCodeCopied = false
            }
        }
        catch (ignored: Exception)
        {
            ignored.printStackTrace()
        }
    }

    companion object
    {
        const val DEFAULT_VALUE = 0
    }
}
