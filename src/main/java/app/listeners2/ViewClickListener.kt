/*
 * Routes a view click to an action on target chosen by kind, casting target to the screen type
 * that kind expects, so each kind must be paired with the matching target when the listener is
 * built. Kinds 0 through 15 each name a type, and every other kind falls through to
 * WordCloudActivity. Kinds 7 and 14 are linked through the plan.type extra: kind 7 writes it into
 * the intent that opens TestUpgradeActivity, and kind 14 reads it back there.
 */
package app.listeners2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import app.livestream.NativeNotesFragment
import app.binding.HomeScreenBinding
import databinding.ActivityTestUpgradeBinding

class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is never read; the effect depends only on kind and target.
     */
    override fun onClick(v: View) {

        when (kind) {

            0 -> {
                // Toggles between inline and dialog display using the host's isExpanded flag.
                with(target as ExpandableImageHost) {
                    if (!isExpanded) {
                        run {
                            // The layout params of all three views are saved into the host's
                            // fields before any view is detached.
                            inlineImageParams = imageView.layoutParams
                            dialogImageParams = dialogImage.layoutParams
                            captionParams = caption.layoutParams

                            (dialogImage.parent as ViewGroup).removeView(dialogImage)
                            (imageView.parent as ViewGroup).removeView(imageView)
                            (caption.parent as ViewGroup).removeView(caption)

                            // dialogImage is detached from its parent first because Android throws
                            // IllegalStateException when a view that already has a parent is added
                            // elsewhere; here it is added so that it fills the dialog.
                            dialog.addContentView(
                                dialogImage,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                ),
                            )
                        }
                        isExpanded = true
                        dialog.show()
                    } else {
                        // Collapsing is left entirely to restoreInline on the host.
                        restoreInline()
                    }
                }
            }
            1 -> {
                (target as ZenraNixSolutionActivity).isHintShown = true
            }

            2 -> {
                (target as NewsActivity).finishOrGoHome()
            }
            3 -> (target as AboutActivity).onBackPressed()
            4 -> {
                with(target as CurrentAffairsActivity) {
                    // The activity's binding is cast to HomeScreenBinding, which throws if that
                    // screen uses another binding type; the error layout is hidden before
                    // refreshNews runs.
                    val binding = binding as HomeScreenBinding
                    binding.content.errorLayout.visibility = View.GONE
                    refreshNews()
                }
            }
            5 -> (target as CreatePostBase).checkStoragePermission()
            6 -> {
                with(target as NorviNorActivity) {
                    reloadList()
                }
            }
            7 -> {
                with(target as EdgeLiveTodayClassListActivity) {
                    // Every link is checked: liveClassModel, its paymentinfo, more than three
                    // entries and a fourth entry longer than four characters. For example, a
                    // fourth entry of length 4 starts nothing, while one of length 6 opens
                    // TestUpgradeActivity. That entry is cast to String, which throws for any
                    // other type.
                    if (liveClassModel != null && liveClassModel!!.paymentinfo != null && liveClassModel!!.paymentinfo!!.size > 3 && (liveClassModel!!.paymentinfo!![3] as String).length > 4) {
                        startActivity(
                            Intent(this, TestUpgradeActivity::class.java).putExtra(
                                "liveclass",
                                true,
                            ).putExtra("plan.type", liveClassModel!!.paymentinfo!![3] as String),
                        )
                    }
                }
            }
            8 -> (target as MockTestSectionListActivity).closeSection()
            9 -> with(target as OneSignalNotificationHandleActivity) {
                // When this activity is the task root, HomeActivity is started before finishing so
                // the task is not left without a screen; otherwise finish alone returns to the
                // screen below.
                if (!isTaskRoot) {
                    finish()
                } else {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                }
            }
            10 -> {
                with(target as NativeNotesFragment) {
                    // A null popupDialog makes this click do nothing.
                    popupDialog?.dismiss()
                }
            }
            11 -> with(target as TorteRaCourseListActivity) {
                finishOrGoHome()
            }
            12 -> {
                with(target as SliderActivity) {
                    startActivity(Intent(this, LoginActivity::class.java))
                    // Finishing after starting LoginActivity removes the slider from the back
                    // stack.
                    finish()
                }
            }
            13 -> (target as TestModuleActivity).onBackPressed()
            14 -> {
                with(target as TestUpgradeActivity) {
                    val binding = binding
                    // The progress bar is hidden first; plan.type is read only when the intent and
                    // its extras are present, and fetchWalletPlans runs only for a non-null value.
                    binding.pbProgress.visibility = View.GONE
                    if (intent != null && intent.extras != null) {
                        val str: String? =
                            intent.extras!!.getString("plan.type")

                        if (str != null) {
                            fetchWalletPlans(str)
                        }
                    }
                }
            }
            15 -> {
                (target as StageWebInterfaceActivity).onBackPressed()
            }
            else -> (target as WordCloudActivity).onBackPressed()
        }
    }
}
