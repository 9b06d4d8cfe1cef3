/*
 * A single click listener whose kind picks the action, and each action casts target to the one
 * screen type it expects before acting on that screen's views and state. The caller must pair kind
 * and target correctly; a mismatch fails with ClassCastException only when the view is clicked.
 * Kinds 0 to 7 have their own branches, and any other value falls to the StageNativeActivity
 * branch. Most branches work inside apply on the cast target, so names such as binding and
 * viewModel belong to that screen.
 */
package app.alvenix

import app.home.callForceUpdateInfo
import app.binding.WebToolbarBinding
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import app.mock.fragment.BasicLearnFragment
import app.solution.SolutionFragment
import com.daimajia.androidanimations.library.Techniques
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import kotlinx.coroutines.launch

/**
 * target is typed Any? so one class can serve several screens; its real type is checked only in
 * onClick.
 */
class ClickHandler(
    val target: Any?,
    val kind: Int
    ): View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                (target as AlveNixFragment).apply {
                    // Off the first page the pager steps back one item without animation, for
                    // example from item 3 to item 2.
                    if (binding.loopPager.currentItem != 0) {
                        AnalyticsTracker.getInstance()?.logSelectItem(
                            requireContext(),
                            getString(R.string.tips_txt),
                            "view_page",
                            "button_prev"
                        )
                        binding.loopPager.setCurrentItem(binding.loopPager.currentItem - 1, false)
                    } else {
                        // This is logged with the same labels as a normal step. If
                        // LargeDataHandler or its assertBaseModel is null, the pager stays where
                        // it is after the log.
                        AnalyticsTracker.getInstance()?.logSelectItem(
                            requireContext(),
                            getString(R.string.tips_txt),
                            "view_page",
                            "button_prev"
                        )
                        // Going back from the first tip wraps around to the end
                        if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()!!.assertBaseModel != null) binding.loopPager.setCurrentItem(
                            LargeDataHandler.getInstance()!!.assertBaseModel!!.size, false)
                    }
                }
            }
            // Hides the sliding panel, reloads home data with false, then runs callForceUpdateInfo
            // in viewModelScope, so the call is cancelled if the view model is cleared.
            1 -> {
                (target as HomeActivity).apply {
                    binding.slidingPanel.root.visibility = View.GONE
                    loadHomeData(false)
                    val model = viewModel
                    model.viewModelScope.launch {
                        model.callForceUpdateInfo()
                    }
                }
            }
            // Hides the embedded web layout and asks the fragment to fetch its lesson data again.
            2 -> {
                (target as BasicLearnFragment).apply {
                    binding.web.layout.visibility = View.GONE
                    requestLessonData()
                }
            }
            // The seek happens only when the result stays above zero: at 25000 ms it goes to
            // 15000, at 8000 ms nothing happens. A null player makes the !! throw
            // NullPointerException.
            3 -> {
                (target as ElmeVioActivity).apply {
                    // Rewind by ten seconds
                    if (viewModel.player?.position!! - 10000 > 0) {
                        viewModel.player?.seekTo(viewModel.player?.position!! - 10000)
                    }
                }
            }
            4 -> {
                (target as ReferralActivity).apply {
                    // The title is trimmed of every character up to the space code before the
                    // blank check. isCodeCopied stops the copy from repeating after the first
                    // success.
                    if (!(binding as WebToolbarBinding).webViewTitle.text.toString().trim { it <= ' ' }.equals(
                            "",
                            true
                        ) && !isCodeCopied
                    ) {

                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clipboard receives copyText, not the title text checked above.
                        val clip = ClipData.newPlainText("Referral Code", copyText)
                        clipboard.setPrimaryClip(clip)
                        isCodeCopied = true
                        (binding as WebToolbarBinding).btnLearnMore.text = "Copied"
                        Toast.makeText(context, "Referral code copied", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                (target as BrineRexRecordActivity).apply {
                    // Delegates everything to the activity's own exit handling.
                    handleExit()
                }
            }
            6 -> {
                (target as SolutionFragment).apply {

                    // The toggle works only when getCount for the fragment's isTestKey flag is
                    // positive. If the fragment has no arguments, the !! throws.
                    if (LargeDataHandler.getLargeDataHandler()!!.getCount(
                            arguments?.getBoolean(AppConstants.isTestKey)!!
                        ) > 0
                    ) {
                        if (!isExpanded) {
                            isExpanded = true
                            // The asset base URL lets the HTML refer to files bundled under the
                            // app's assets.
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_asset/",
                                questionHtml!!, "text/html", "UTF-8", null
                            )
                            binding.readmoreLessTextview.text = resources.getString(R.string.str_read_less)
                            binding.readmoreLessImageview.rotation = 180F
                        } else {
                            isExpanded = false
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_asset/",
                                passageHtml!!, "text/html", "UTF-8", null
                            )
                            binding.readmoreLessTextview.text = resources.getString(R.string.read_more)
                            binding.readmoreLessImageview.rotation = 360F
                            binding.questionLayerScroll.scrollTo(0, 0)
                        }
                        // The callback hears every toggle with the question index and the new
                        // state, and callback must be set or the !! throws.
                        callback!!.onExpandChanged(
                            questionIndex,
                            isExpanded
                        )
                    }
                }
            }
            7 -> {
                (target as TestModuleActivity).apply {
                    // With one question or none there is nothing to jump to, so no popup is shown.
                    if (questionMap.size > 1) {
                        // The popup is anchored on the separator view, and the activity is passed
                        // for two of its parameters.
                        DialogManager.getInstance().showQuickActionPopup(
                            binding.separator,
                            this@apply,
                            questionMap,
                            this@apply,
                            binding.overlayText.text.toString()
                        )
                    }
                }
            }
            else -> {
                (target as StageNativeActivity).apply {
                    // Slides the chat panel into view with the SlideInUp animation.
                    animateChatLayout(
                        Techniques.SlideInUp,
                        binding.chatPanel.root, 0
                    )
                }
            }

        }
    }
}
