/*
 * Shows either tips or a word list on one screen, choosing by the "type" intent extra. On setup it
 * sets the toolbar title, logs a page view and asks AlveNixViewModel to read the matching asset
 * file. The observer registered in initViews reacts to each load state: it shows a wait dialog,
 * then puts the loaded model in LargeDataHandler and places a fragment in R.id.container. The
 * toolbar icon and the back key both leave through finishOrGoHome.
 */
package `in`.quaralix.prep.ui.component.alvenix

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsTracker
import app.alvenix.AlveNixFragment
import app.alvenix.WordListTabsFragment
import app.binding.ToolbarCoordinatorBinding
import alvenix.AlveNixActivity
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * This activity contains functionality for practicing word lists, Tips & Tricks.
 */
class AlveNixDataActivity : AlveNixActivity<AlveNixViewModel>() {
    /**
     * The other methods cast binding back to ToolbarCoordinatorBinding, so this must keep
     * returning that type.
     */
    override fun inflateBinding(): androidx.viewbinding.ViewBinding {
        return ToolbarCoordinatorBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        //Inside Intent Extra object, we are receiveing data category under which we op0en it
        setTitle(intent.extras?.getString("title").orEmpty());
        // Only the exact value "tips" picks this branch. Any other value, or a missing extra,
        // falls through to the word-list title.
        if (intent.extras?.getString("type") == "tips") {
            val pageTitle = getString(R.string.tips_txt)
            setTitle(pageTitle)
            AnalyticsTracker.getInstance2()
                ?.logSelectContent(applicationContext, getString(R.string.tips_txt), "view_page")
        } else {
            val pageTitle = getString(R.string.wordList_txt1)
            setTitle(pageTitle)
            AnalyticsTracker.getInstance2()
                ?.logSelectContent(
                    applicationContext,
                    getString(R.string.wordList_txt1),
                    "view_page"
                )
        }
        // The same test picks the asset: "tips" reads tricks.txt, and anything else, including
        // null, reads wordlist.txt.
        if (intent.extras?.getString("type") == "tips") {
            viewModel.loadAssertFile("tricks.txt")
        } else {
            viewModel.loadAssertFile("wordlist.txt")
        }
    }

    override fun initViews() {
        // Loading shows the wait dialog. Success dismisses the dialog and passes the model on.
        // DataError only dismisses the dialog.
        observe(viewModel.assertData) {
            try {
                // Skips the dialog and fragment work once the activity is finishing, so nothing is
                // started on a closing screen.
                if (!this.isFinishing) {
                    when (it) {
                        is Resource.Loading<*> -> {
                            showProgress(applicationContext.getString(R.string.str_please_wait))
                        }
                        is Resource.Success<*> -> {
                            dismissProgress()
                            // If the data or its assertBaseModel is null, the dialog closes and
                            // the container stays as it was.
                            it.data?.assertBaseModel?.let { it1 -> showAssertFragment(it1) }
                        }
                        is Resource.DataError<*> -> {
                            dismissProgress()
                        }
                        else -> {}
                    }
                }
            } catch (ee: Exception) {
                ee.printStackTrace()

            }
        }
    }


    override fun initToolbar() {
        // The icon is tinted with black80 using SRC_ATOP, which keeps the drawable's shape and
        // replaces its colour.
        var drawableLeft = resources.getDrawable(R.drawable.icon_toolbar)
        drawableLeft.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as ToolbarCoordinatorBinding).toolbar.navigationIcon = drawableLeft
        setSupportActionBar((binding as ToolbarCoordinatorBinding).toolbar)
        setHomeButtonEnabled(true)
        (binding as ToolbarCoordinatorBinding).toolbar.setNavigationOnClickListener {
            finishOrGoHome()
        }
    }

    fun finishOrGoHome() {
        try {
            // When other activities sit below this one in the task, finishing returns to them. As
            // task root, the presence of a "com.from" key, whatever its value, opens HomeActivity
            // first. Without that key the activity simply finishes.
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception while deciding still finishes the activity.
            finish()
        }
    }

    fun showAssertFragment(assertBaseModel: AssertBaseModel) {
        // A model with size 0 stores nothing and leaves the container empty.
        if (assertBaseModel.size > 0) {
            // The model goes through the LargeDataHandler singleton, and only "type" travels in
            // the fragment's Bundle.
            LargeDataHandler.getInstance()?.setAssertBaseModel(assertBaseModel)
            if (intent.extras?.getString("type") == "tips") {
                val fragment: Fragment = AlveNixFragment()
                val bundle = Bundle()
                bundle.putString("type", intent.extras?.getString("type"))
                fragment.arguments = bundle
                // Both branches replace the fragment under the same tag, so a later Success swaps
                // the fragment instead of stacking another.
                supportFragmentManager.beginTransaction().replace(
                    R.id.container,
                    fragment,
                    "com.tags.assertfragment"
                ).commit()
            } else {
                val fragment: Fragment = WordListTabsFragment()
                val bundle = Bundle()
                bundle.putString("type", intent.extras?.getString("type"))
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(
                    R.id.container,
                    fragment,
                    "com.tags.assertfragment"
                ).commit()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, this applies the same exit rule as the toolbar icon.
        finishOrGoHome()
    }

    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
