/*
 * Click listeners that route a tap to one of several screens, picking the screen and action by the
 * integer given at construction; the stored object is cast to the type that branch expects.
 * Branches retry loading when the network is up, start Google sign-in, reload mock data, flip a
 * video toggle, collapse a bottom sheet or resume a podcast, and go back. All state is read from
 * and written to the target screen itself.
 */
package app.ui.events

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import app.analytics3.AnalyticsTracker
import app.binding.DelayedListBinding
import app.binding.ListWithAppBarBinding
import app.binding.TabPagerBinding4
import app.mock.fragment.MockTestFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.login.LoginViewModel
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.viewall.ListGridExpandActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import network.NetworkUtils

/**
 * Holds an untyped target and a selector; each click re-runs the cast in the chosen branch, so
 * passing a target of the wrong type throws ClassCastException only at click time, not at
 * construction.
 */
class PrimaryClickListener(val view: Any?, val viewId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Values 0 to 6 have their own branches; every other value, including negatives, falls to
        // the last branch.
        when (viewId) {

            0 -> {

                val fragment = view as ArticleListActivity
                val fragmentBinding = fragment.binding as ListWithAppBarBinding

                // Shows a Snackbar instead of reloading when offline, so no load starts without a
                // connection.
                if (NetworkUtils.isNetworkAvailable(fragment)) {
                    fragment.showProgress("Please wait...")
                    // The binding's own progress bar is hidden after the wait message is shown.
                    fragmentBinding.progressBar.visibility = View.GONE
                    fragment.loadArticles()
                } else {
                    Snackbar.make(
                            fragmentBinding.contentLayout,
                            "No internet connection",
                            Snackbar.LENGTH_SHORT
                    ).show()
                }

            }
            1 -> {

                val fragment = view as FlashCardsActivity
                val binding = fragment.binding

                // Hides the progress view before reloading cards.
                binding.regBodyAccountImage.progress.visibility = View.GONE
                fragment.loadCards()

            }
            2 -> {

                val fragment = view as LoginActivity

                (fragment.applicationContext as App).saveLocale("en")
                val connMgr = fragment.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                // activeNetworkInfo may be null with no active network; both null and
                // not-connected lead to the error path.
                if (networkInfo != null && networkInfo.isConnected) {
                    AnalyticsTracker.getInstance2()?.logLogin(fragment.applicationContext, "Login Screen", "google_plus", "google_plus_btn", false)
                    // The default options with the e-mail scope added.
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                    val signInIntent = GoogleSignIn.getClient(fragment, gso).signInIntent
                    fragment.startActivityForResult(signInIntent, fragment.requestCodeSignIn)
                } else {
                    fragment.viewModel.showError(-1)
                }

            }
            3 -> {

                val fragment = view as MockTestFragment
                val binding = fragment.binding as TabPagerBinding4

                // Marks the fragment as reloading before fetching again.
                binding.secondLayout.visibility = View.GONE
                fragment.isReloading = true
                var otherTest = false
                val arguments = fragment.arguments
                // Only the presence of the "otherTest" key matters; its value is never read.
                if (arguments != null && arguments.containsKey("otherTest")) {
                    otherTest = true
                }
                fragment.fetchMockData(otherTest, false)

            }
            4 -> {

                val fragment = view as VideoActivity

                // Flips isToggled; each assignment is wrapped so an exception from the setter is
                // printed and the click ends normally.
                if (fragment.isToggled) {
                    try {
                        fragment.isToggled = false
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                } else {
                    try {
                        fragment.isToggled = true
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }

                }

            }
            5 -> {

                val fragment = view as PodCastListActivity

                // A tap on an expanded sheet only collapses it; the player is touched only when
                // the sheet is not expanded.
                if (fragment.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

                }
                else {
                    val prefs = fragment.applicationContext.getSharedPreferences(
                            "olive_podcast", Context.MODE_PRIVATE
                    )
                    val editor1 = prefs.edit()
                    val lastPlayed = prefs.getString("last_podcast", "")
                    // getString falls back to "" when the key is absent, so the result is
                    // non-null; a stored value of three characters or fewer, e.g. "abc", shows the
                    // toast.
                    if (lastPlayed!!.length > 3) {
                        var canPlayPlayer = true
                        val player = fragment.podPlayer
                        val podURL: String? = player?.url

                        // Playback is skipped when there is no player, no URL, or the URL equals
                        // the "no pod cast" value.
                        if (player == null || podURL == null || podURL == "no pod cast") {
                            canPlayPlayer = false
                        }
                        if (canPlayPlayer) {
                            val podPlayer = fragment.podPlayer
                            if (podPlayer != null) {
                                // Passes the player's own isPlaying() back to setPlaying; a null
                                // isPlaying() throws here.
                                podPlayer.setPlaying(podPlayer.isPlaying()!!)
                            }
                        }
                    } else {
                        Toast.makeText(
                                fragment.applicationContext, R.string.podcastError, Toast.LENGTH_SHORT
                        )
                                .show()
                    }
                }

            }
            6 -> {

                val fragment = view as ListGridExpandActivity

                // Back handling for this screen is left to handleBackNavigation.
                fragment.handleBackNavigation()

            }
            else -> {

                val fragment = view as ZoneActivity

                fragment.navigateBack()

            }
        }

    }

}
