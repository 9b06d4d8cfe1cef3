/*
 * Routes a click to one of several screens, chosen by the action code given at construction. Each
 * branch casts target to the type that code expects, so a mismatched pair throws
 * ClassCastException on click. Codes 0 to 7 each have their own branch, and every other code falls
 * through to the WordCloudFragment branch. The live-class upgrade, summary web view and solution
 * popup branches read shared state from the LargeDataHandler singleton.
 */
package app.category

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.binding.SolutionQuestionBinding
import app.binding.SwipeViewPagerBinding
import app.binding.WebLoaderBinding
import app.dialogs.DialogManager
import summarytabs.PageInfoFragment
import app.solution.SolutionFragment
import app.wordcloud.WordCloudFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * target is kept untyped; its real type is fixed only by action and checked by the cast inside
 * each branch.
 */
class ScreenClickListener(private val target: Any, private val action: Int): View.OnClickListener{

    override fun onClick(v: View?) {
        when(action) {
            0->{
                val context = target as CategoryActivity
                context.apply {

                    // While the search input is visible, back first closes the search bar; back
                    // navigation runs only when the input is hidden.
                    if (binding.input.isVisible){
                        toggleSearchBar(false)
                    }
                    else
                    {
                        handleBackNavigation()
                    }

                }
            }
            1->{
                val context = target as AlertDialog
                context.apply {

                    this.dismiss()
                }
            }
            2->{
                val context = target as EdgeLiveAllSessionsActivity
                context.apply {

                    if (LargeDataHandler.getInstance()?.liveCourseDetailsModel != null)
                        if (LargeDataHandler.getInstance()?.liveCourseDetailsModel?.paymentinfo != null)
                            // index 3 is read below, so at least four entries are needed
                            if (LargeDataHandler.getInstance()?.liveCourseDetailsModel?.paymentinfo?.size!! > 3)
                                // The plan string must be longer than four characters, so "abcde"
                                // opens the upgrade screen and "abcd" does nothing. A non-String
                                // entry at index 3 throws here, outside any try.
                                if ((LargeDataHandler.getInstance()?.liveCourseDetailsModel?.paymentinfo?.get(3) as String).length > 4) {
                                    // TestUpgradeActivity receives liveclass set to true and the
                                    // same plan string under plan.type.
                                    startActivity(
                                        Intent(
                                            this,
                                            TestUpgradeActivity::class.java
                                        ).putExtra("liveclass", true)
                                            .putExtra(
                                                "plan.type",
                                                LargeDataHandler.getInstance()?.liveCourseDetailsModel?.paymentinfo?.get(3) as String
                                            )
                                    )
                                }
                }
            }
            3->{
                val context = target as HomeActivity
                context.apply {
                    openCategory(false)
                }
            }
            4->{
                val context = target as LoginActivity
                context.apply {

                    startActivity(
                        Intent(
                            this@apply,
                            SignUpActivity::class.java
                        )
                    )
                    // Finishing removes the login screen, so back from sign-up does not return to
                    // it.
                    finish()

                }
            }
            5->{
                val context = target as ElmeVioActivity
                context.apply {


                    var mPlayerModel = viewModel

                    // Errors from resuming playback are swallowed, and a null player does nothing.
                    try {
                        mPlayerModel.player?.play()

                    } catch (e: Exception) {
                    }
                }
            }
            6->{
                val context = target as PageInfoFragment
                context.apply {

                    val binding = binding
                    binding.apply {
                        // The spinner and web view are shown before the URL is known; if
                        // summaryData or its URL is null, they stay shown with nothing loaded.
                        progressBar?.visibility = View.VISIBLE
                        contentLayout?.visibility = View.GONE
                        webView?.visibility = View.VISIBLE
                    }
                    if (LargeDataHandler.getInstance()?.summaryData != null) {
                        val currentAnalysisUrl = LargeDataHandler.getInstance()?.summaryData?.detailAnalysisWebView
                        currentAnalysisUrl?.let {
                            binding.webView.loadUrl(it)
                        }
                    }
                }
            }
            7->{
                val context = target as SolutionFragment
                context.apply {

                    // testInfo entry 6 of the current question must be a list with at least six
                    // items, and items 4 and 5 become the popup's two text arguments. Any missing
                    // index or bad cast is swallowed, so no popup appears.
                    try {
                        DialogManager.getInstance().showSolutionInfoPopup(
                                (LargeDataHandler.getInstance()?.currentQuestionInfo?.get(questionPosition)?.testInfo?.get(6) as ArrayList<Any?>)[4] as String?,
                                (LargeDataHandler.getInstance()?.currentQuestionInfo?.get(questionPosition)?.testInfo?.get(6) as ArrayList<Any?>)[5] as String?,
                                (binding as SolutionQuestionBinding).infolayer, this, (binding as SolutionQuestionBinding).errorImageView.visibility)
                    } catch (e: Exception) {
                    }

                }
            }
            else->{
                // Every action code other than 0 to 7 lands here: the error layout is hidden and
                // loadFromArguments is called.
                val context = target as WordCloudFragment
                context.apply {

                    binding.contentBinding.errorLayout.visibility = View.GONE
                    loadFromArguments()
                }
            }
        }
    }
}
