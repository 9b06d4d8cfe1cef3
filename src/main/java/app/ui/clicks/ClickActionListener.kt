/*
 * Routes one click to one of several screens. The listener holds a target object and an integer
 * action id fixed at construction, and onClick casts the target to the type that id expects, then
 * runs that screen's action on it. The id and target type must agree, or the cast throws
 * ClassCastException. Any id outside 0 to 12 falls to the final branch, which expects a
 * ZoneFragment. Only some branches catch exceptions, so failures in the others propagate out of
 * onClick.
 */
package app.ui.clicks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import analytics.fragments.ProgressTrackerFragment
import app.dialogs.AppConstants
import app.mitaza.QuizSolutionFragment
import app.livestream.NativeNotesFragment
import app.zone.ZoneFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.about.AboutActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.mock.EldeToMockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import java.util.regex.Pattern

/**
 * Shared [View.OnClickListener] that runs the click handler selected by [actionId]
 * against [target].
 */
class ClickActionListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read; all behaviour comes from target and actionId.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Id 0 finishes an in-app update. The non-null assertion on appUpdateManager and any
            // exception from completeUpdate are both caught and printed.
            0 -> {
                val source = target as QuaralixUpdateManager
                try {
                    source.appUpdateManager!!.completeUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Id 1 toggles the question's read-more state. An expanded view collapses without
            // reloading the WebView, while a collapsed one loads the full HTML and flips the
            // arrow.
            1 -> {
                val source = target as QuizSolutionFragment
                val i = QuizSolutionFragment.DEFAULT_INDEX
                if (source.readMoreFlag) {
                    source.readMoreFlag = false
                    source.binding.webView
                    // The collapsed state has no content of its own to load: collapsing turns the
                    // label back to "read more" and the arrow back, and tells the listener.
                    source.binding.readmoreLessTextview.text = source.requireContext().getString(R.string.str_read_more)
                    source.binding.readmoreLessImageview.rotation = 0f
                    source.uiController?.onReadMoreStateChanged(source.adaptorId)
                    return
                }
                // Expanding loads questionHtml with the asset folder as base URL, so relative
                // references resolve to bundled assets. A null questionHtml throws here and is not
                // caught.
                source.readMoreFlag = true
                source.binding.webView.loadDataWithBaseURL("file:///android_asset/", source.questionHtml!!, "text/html", "UTF-8", null)
                source.binding.readmoreLessTextview.text = source.requireContext().getString(R.string.str_read_less)
                source.binding.readmoreLessImageview.rotation = 180.0f
                // Both paths notify uiController with adaptorId so the owner can track which item
                // is expanded. The safe call skips this when no controller is set.
                source.uiController?.onReadMoreStateChanged(source.adaptorId)
            }
            2 -> {
                val source = target as AboutActivity
                val looperType = AboutActivity.DEFAULT_CODE
            }
            3 -> {
                val source = target as ProgressTrackerFragment
                val currentCode = ProgressTrackerFragment.CONSTANT_ZERO
                source.toggleProgress(progress = false, isBackground = true)
            }
            // Id 4 starts a news quiz for the date on the visible pager page. Nothing happens
            // while newsDatesList is null.
            4 -> {
                val source = target as CurrentAffairsActivity
                val i = CurrentAffairsActivity.DEFAULT_POSITION
                val newsDates = source.newsDatesList
                if (newsDates != null) {
                    val testLoaderIntent = Intent(source, TestLoaderActivity::class.java)
                    testLoaderIntent.putExtra(AppConstants.isGkTestKey, true)
                    testLoaderIntent.putExtra(AppConstants.isGkUrlKey, "https://discuss.prepsite.example/cgi/AndroidApi/fetchquiz.cgi")
                    // The pager's currentItem indexes the date list, so page 2 sends the third
                    // date. The extras mark the test as a GK quiz and give its fetch and submit
                    // endpoints.
                    testLoaderIntent.putExtra(AppConstants.isGkDateKey, newsDates[source.binding.viewPager.currentItem])
                    testLoaderIntent.putExtra(AppConstants.isGkSubmitUrlKey, "https://discuss.prepsite.example/cgi/newsquizresultsubmit.cgi")
                    source.startActivity(testLoaderIntent)
                }
            }
            // Id 5 reloads ebooks only when an active network reports connected. A null
            // activeNetworkInfo counts as offline.
            5 -> {
                val source = target as NorviNorActivity
                val code = NorviNorActivity.DEFAULT_CODE
                try {
                    val cmanager = source.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cmanager.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (isConnected) {
                        var ebook_url: String? = "https://practice.prepsite.example/banking/android/freeebooksv2.cgi"
                        // A "url" extra on the activity's intent replaces the default ebook
                        // endpoint. Any exception in this branch is printed rather than thrown.
                        if (source.intent.extras != null) {
                            if (source.intent.extras!!.containsKey("url")) {
                                ebook_url = source.intent.extras!!.getString("url")
                            }
                        }
                        source.loadEbooks(false, ebook_url)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Id 6 refetches today's live class list.
            6 -> {
                val source = target as EdgeLiveTodayClassListActivity
                val code = EdgeLiveTodayClassListActivity.DEFAULT_CODE
                source.fetchLiveClasses()
            }
            // Id 7 opens the plans screen with header "Plans", passing the wallet URL from the
            // LargeDataHandler singleton as plan.type.
            7 -> {
                val source = target as EldeToMockFrameActivity
                val index = EldeToMockFrameActivity.DEFAULT_CODE
                val walletUrl = LargeDataHandler.getInstance()?.getWalletUrl()
                if (walletUrl != null) {
                    val intent2 = Intent(source.applicationContext, TestUpgradeActivity::class.java)
                    intent2.putExtra("action_header", "Plans")
                    intent2.putExtra("plan.type", walletUrl)
                    source.startActivity(intent2)
                }
                // The wallet URL is read again here. When the singleton or its URL is null, the
                // fixed purchase URL is used instead.
                if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()?.getWalletUrl() == null) {
                    val intent2 = Intent(
                        source.applicationContext,
                        TestUpgradeActivity::class.java
                    )
                    intent2.putExtra("action_header", "Plans")
                    intent2.putExtra("plan.type", "https://www.prepsite.example/myaccount/buy/android/geturl.php?c=wallet")
                    source.startActivity(intent2)
                }
            }
            // Id 8 returns a paused stream to playback. It acts only when the content position is
            // non-zero and the player is not playing, and colours the live label red.
            8 -> {
                val source = target as NativeVideoPlayerActivity
                val i = NativeVideoPlayerActivity.DEFAULT_CODE
                try {
                    source.getPlayer()
                    if (source.getPlayer().getContentPosition() != 0L) {
                        source.binding.seekControlsBinding.liveText.setTextColor(ContextCompat.getColor(source.applicationContext, R.color.red))
                        if (!source.getPlayer().isPlaying) {
                            // A premiere records the paused time and resumes where it stopped.
                            // Other streams resume and then jump to the live edge.
                            if (source.isPremiere) {
                                source.trackPausedTime(true, true)
                                source.updatePlayPauseIcon(false)
                                source.resumePlayback()
                                source.scheduleHide()
                            } else {
                                source.updatePlayPauseIcon(false)
                                source.resumePlayback()
                                source.scheduleHide()
                                source.seekToLiveEdge()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Id 9 saves the typed note, either as a new note or over the note being edited.
            9 -> {
                val source = target as NativeNotesFragment
                val code = NativeNotesFragment.NONE
                try {
                    var prev_note = source.binding.etNotes.text.toString()
                    // Newlines become HTML breaks so the stored note keeps its line structure when
                    // rendered; for example, "a\nb" becomes "a<br />b".
                    val matcher = Pattern.compile("\\n").matcher(prev_note)
                    prev_note = matcher.replaceAll("<br />")
                    source.editedContent = prev_note
                    // The blank check uses the raw trimmed text, so whitespace-only input shows a
                    // toast. editedContent has already been set before this check.
                    if (source.binding.etNotes.text.toString().trim() == "") {
                        Toast.makeText(source.requireContext(), "Please type some note!", Toast.LENGTH_SHORT).show()
                    } else {
                        // isEditing chooses between replacing the note at selectedPosition and
                        // appending a new one. The input is cleared only after one of these runs.
                        if (source.isEditing) {
                            source.updateNote(source.selectedPosition, source.editedContent)
                        } else {
                            source.addNote(source.editedContent)
                        }
                        source.binding.etNotes.setText("")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Id 10 asks for free-form speech input.
            10 -> {
                val source = target as SearchActivity
                val i = SearchActivity.DEFAULT_KEY
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // resolveActivity returns null when no recognizer is installed, and the user is
                // then told by toast. Request code 0 lets the activity's result handler recognise
                // the reply.
                if (intent.resolveActivity(source.packageManager) != null) {
                    source.startActivityForResult(intent, 0)
                } else {
                    Toast.makeText(source, "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show()
                }
            }
            // Id 11 behaves like the back button.
            11 -> {
                val source = target as SolutionModuleActivity
                val random = SolutionModuleActivity.DEFAULT_ARG_CODE
                source.onBackPressed()
            }
            // Id 12 hides the header progress bar and then rebuilds the word cloud.
            12 -> {
                val source = target as WordCloudActivity
                val constant = WordCloudActivity.defaultIndex
                source.binding.header.progress.visibility = android.view.View.GONE
                source.reloadWordCloud()
            }
            else -> {
                val source = target as ZoneFragment
                val id = ZoneFragment.userId
                // The buy URL must be non-empty and longer than four characters: "abcd" is
                // ignored, while "abcde" opens the plans screen with liveclass false.
                if (!source.buyUrl.equals("", ignoreCase = true) && source.buyUrl!!.length > 4) {
                    val intent = Intent(source.requireContext(), TestUpgradeActivity::class.java).putExtra("liveclass", false).putExtra("plan.type", source.buyUrl)
                    source.startActivity(intent)
                }
            }
        }
    }
}
