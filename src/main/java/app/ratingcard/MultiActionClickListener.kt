/*
 * Handles clicks for several unrelated screens, choosing by an integer action code and casting
 * target to the screen that code expects. Code 0 handles the rating card: a title of exactly "5.0"
 * opens a five-star dialog, and any other value opens the improve-rating dialog through
 * DialogManager. The other codes open the plans screen, close the offline web view, seek a player
 * forward, call fetchBrineRex, show the quick-action popup, or, for any unlisted code, leave the
 * stage.
 */
package app.ratingcard

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.dialogs.DialogManager
import app.binding.HomeScreenBinding2
import app.binding.RatingBinding
import app.category.ScreenClickListener

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity

/**
 * The action code must match the target's type, because a mismatch throws ClassCastException on
 * click.
 */
class MultiActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action){

            0 -> {
                (target as RatingCardFragment).apply {

                    // The rating is compared as text, so only exactly "5.0" takes the high-rating
                    // path; "5" or "4.9" go to the improvement dialog.
                    if ((binding as RatingBinding).titleText.text.toString() == "5.0") {

                        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dialog_goto_playstore, null)

                        val sharedPreferences = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        // The night-mode preference only chooses the dialog style.
                        val dialog = if (!sharedPreferences.getBoolean("nightmode", false)) {
                            AlertDialog.Builder(requireActivity(), R.style.MyDialogStyle).create()
                        } else {
                            AlertDialog.Builder(requireActivity(), R.style.MyDialogStyleNightMode).create()
                        }

                        val ratingBar = dialogView.findViewById<RatingBar>(R.id
                            .dialog_rating_rating_bar)
                        val buttonPositive = dialogView.findViewById<TextView>(R.id
                            .dialog_rating_button_positive)
                        val buttonNegative = dialogView.findViewById<TextView>(R.id
                            .dialog_rating_button_negative)

                        // The dialog's rating bar starts at five stars, and RatingBarResetListener
                        // is given the bar itself to watch for changes.
                        ratingBar.rating = 5.0f

                        dialog.apply {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            setView(dialogView)
                            show()
                        }

                        // The positive button gets the dialog and the activity through
                        // MultiActionClickListener2 with action 0. The negative button gets only
                        // the dialog, through ScreenClickListener with action 1.
                        buttonPositive.setOnClickListener(MultiActionClickListener2(dialog,requireActivity(), 0))

                        buttonNegative.setOnClickListener(ScreenClickListener(dialog, 1))

                        ratingBar.setOnRatingBarChangeListener(RatingBarResetListener(ratingBar))
                    } else {
                        // The title text is passed through unchanged as the rating the improvement
                        // dialog receives.
                        DialogManager.getInstance().showRatingImproveDialog(activity, true, this, (binding as RatingBinding).titleText.text.toString())
                    }
                }
            }
            1 -> {
                (target as HomeActivity).apply {

                    val walletUrl = LargeDataHandler.instance?.walletUrl

                    // A null or blank wallet URL from LargeDataHandler falls back to the fixed
                    // URL. In both cases the plans screen opens with "Plans" as its header and the
                    // URL in the "plan.type" extra.
                    if (walletUrl==null || walletUrl.isBlank()) {
                        startActivity(Intent(applicationContext, TestUpgradeActivity::class.java).putExtra(
                            "action_header", "Plans").putExtra("plan.type", "https://www.prep-app.example/myaccount/buy/android/geturl.php?c=wallet"))
                    }else{
                        startActivity(Intent(applicationContext, TestUpgradeActivity::class.java).putExtra(
                            "action_header", "Plans").putExtra("plan.type", LargeDataHandler.instance?.walletUrl))
                    }

                }
            }

            2 -> {
                (target as OfflineWebViewLoaderActivity).apply {
                    finish()
                }
            }
            3->{
                (target as ElmeVioActivity).apply {

                    // Seeks forward by 10000 units only when the new position stays below the
                    // duration. For example, at 95000 of 100000 nothing moves. A null player
                    // throws on the non-null assertions.
                    val currentPos = viewModel.player?.position!!

                    if ((currentPos + 10000) < viewModel.player?.duration!!) {
                        viewModel.player?.seekTo(currentPos + 10000)
                    }
                }

            }
            4 -> {
                (target as BrineRexActivity).apply {
                    fetchBrineRex()

                }
            }

            5 -> {
                (target as TestModuleActivity).apply {

                    // The popup opens only when questionMap has more than one entry. It is
                    // anchored to the separator view and given the overlay's current text.
                    if (questionMap.size > 1) {
                        DialogManager.getInstance().showQuickActionPopup((binding as HomeScreenBinding2).separator, this, questionMap, this, (binding as HomeScreenBinding2).overlayText.text.toString())
                    }
                }

            }

            else ->{
                (target as StageNativeActivity).apply {
                    leaveStage()
                }
            }
        }

    }
}
