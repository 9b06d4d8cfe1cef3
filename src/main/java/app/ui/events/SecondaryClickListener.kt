/*
 * Second set of per-screen click handlers, selected by the same integer-plus-target scheme as the
 * primary listener. Branches close the article list, open a category filter popup, reload flash
 * cards, and validate an e-mail/password login before starting it in the view model's coroutine
 * scope. Others dismiss a rating progress dialog or reset the podcast playback speed. Preferences
 * written here are saved with commit, so they are on disk before the next step runs.
 */
package app.ui.events

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.auth.LoginTask
import app.binding.ActivityFormBinding
import app.binding.DelayedListBinding
import app.binding.MainActivityBinding
import app.binding.TabbedPagerBinding
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import app.livestream.LiveStreamRatingFragment
import `in`.quaralix.prep.App
import `in`.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import kotlinx.coroutines.launch

class SecondaryClickListener(val view: Any?, val viewId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Any viewId outside 0 to 4 falls to the podcast speed reset at the end.
        when (viewId) {

            0 -> {

                val activity = view as ArticleListActivity

                activity.finish()

            }
            1 -> {

                val fragment = view as EdgeLiveAllSessionsActivity
                val binding = fragment.binding as TabbedPagerBinding

                // The popup opens only when the selected index is below the list size; e.g. with
                // three names, index 2 opens it and index 3 does nothing.
                if (fragment.categoryNames != null && !fragment.categoryNames!!.isEmpty() && fragment.categoryNames!!.size > fragment.selectedCategoryIndex) {
                    val filterLayout = binding.diffLay11
                    val categoryName = fragment.categoryNames!![fragment.selectedCategoryIndex]

                    try {
                        val dialogManager = DialogManager.getInstance()

                        // The popup is anchored to the filter layout and gets the fragment twice,
                        // plus the full name list and the current name.
                        dialogManager?.showFilteredCategoryPopup(
                                filterLayout, fragment, fragment.categoryNames!!.toTypedArray(), fragment, categoryName, null)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                }

            }
            2 -> {

                val fragment = view as FlashCardsActivity
                val binding = fragment.binding

                // Hides the progress view before reloading cards, the same steps as the primary
                // listener's card branch.
                binding.regBodyAccountImage.progress.visibility = View.GONE
                fragment.loadCards()

            }
            3 -> {

                val fragment = view as LoginActivity

                val activityLoginBinding = fragment.binding
                // The trimmed e-mail is stored on the screen before validation, so it is kept even
                // when the login is rejected.
                fragment.userEmail = activityLoginBinding.emailInput.text?.trim().toString()
                val map = mapOf(
                        Pair("e", fragment.userEmail), Pair("p", activityLoginBinding.passwordInput.text?.trim().toString())
                )

                AnalyticsTracker.getInstance2()?.logLogin(fragment.applicationContext, "Login Screen", "normal", "normal_login_btn", false)
                (fragment.applicationContext as App).saveLocale("en")
                // The "Normal" email type is committed before any check, so it is recorded on
                // every tap, whether the input is valid or not.
                val appLoginDetailPref = fragment.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val edit = appLoginDetailPref.edit()
                edit.putString("email_type", "Normal")
                edit.commit()

                val fragmentViewModel = fragment.viewModel

                // Checks run in order: blank e-mail, then malformed e-mail (both give -105), then
                // blank password (-101); only the first failure is shown.
                if (map["e"].isNullOrBlank()) {
                    fragmentViewModel.showError(-105)
                } else if (!fragmentViewModel.isValidEmail(map["e"]!!)) {
                    fragmentViewModel.showError(-105)
                } else if (map["p"].isNullOrBlank()) {
                    fragmentViewModel.showError(-101)
                } else {
                    try {
                        val appUtils = AppUtils2.getInstance()
                        // pendingInput gets the hash of the e-mail only when AppUtils2 returns an
                        // instance; otherwise it keeps whatever value it held before.
                        if (appUtils != null) {
                            fragmentViewModel.pendingInput = appUtils.hashMd5(map["e"]!!, true)
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                    // The request map carries e-mail, password and the hash under the keys "e",
                    // "p" and "c".
                    val params = mapOf(
                            Pair("e", map["e"]),
                            Pair("p", map["p"]), Pair("c", fragmentViewModel.pendingInput)
                    )
                    // Running in viewModelScope ties the login task to the view model, so it is
                    // cancelled when the view model is cleared.
                    fragmentViewModel.viewModelScope.launch {
                        LoginTask(fragmentViewModel, params)()
                    }

                }

            }
            4 -> {

                val fragment = view as LiveStreamRatingFragment

                // Dismisses the progress dialog only if the fragment currently holds one.
                if (fragment.progressDialog4 != null) {
                    fragment.progressDialog4!!.dismiss()
                }

            }
            else -> {

                val fragment = view as PodCastListActivity
                val actBinding = fragment.binding

                // Hides the speed wheel and shows "1.0x" on the label before saving the same
                // value.
                actBinding.appBar.wheelLayout.visibility = View.GONE
                actBinding.appBar.selectLabel.text = "1.0x"
                // The wheel position and value are written in two separate commits to
                // "olive_podcast"; the value written always matches the label.
                run {
                    val editor = fragment.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                            .edit()
                    editor.putInt("com.podcast.wheel.pos", 5)
                    editor.commit()
                }

                run {
                    val editor = fragment.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                            .edit()
                    editor.putString("com.podcast.wheel.value", "1.0x")
                    editor.commit()
                }
                // The label was just set to "1.0x", so that is the string passed to loadSource
                // whenever a player exists.
                fragment.podPlayer?.loadSource(actBinding.appBar.selectLabel.text.toString())

            }
        }

    }

}
