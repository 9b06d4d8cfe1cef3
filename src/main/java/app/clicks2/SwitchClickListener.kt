/*
 * Handles a click by running one of many behaviours on a single target object, picked by the case
 * index given at construction. Each branch casts the target to the type that case expects, so a
 * target of the wrong type makes the click throw ClassCastException. Most branches change view
 * visibility, start another screen and finish the current one, show or dismiss a dialog, or reload
 * content. The listener keeps no state of its own beyond its two constructor values; any state it
 * reads or changes lives on the target or on the singletons TestModuleDataHandler and
 * LargeDataHandler.
 */
package app.clicks2

import android.content.Intent
import android.view.View
import app.adapter.click.EdgeContentAdapter
import com.daimajia.androidanimations.library.Techniques
import app.util3.ActivityUtils
import app.dialogs.AppConstants
import app.dialogs2.TestModuleDataHandler
import app.mitaza.QuizSolutionFragment
import app.livestream.NativeNotesFragment
import app.mock.fragment.MockSectionListFragment
import app.player.inject.NativeVideoPlayerDismissListener
import app.player2.TrackSelectionDialog
import player.quality.QualitySheetController
import app.zone.ZoneFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.mock.EldeToMockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

/**
 * Click listener shared by several screens; [caseIndex] selects the behaviour for [target].
 */
class SwitchClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The when covers cases 0 to 16 explicitly, and every other value, negative ones included,
     * falls to the final branch, which expects a ZoneFragment. Every branch ends with return, so
     * at most one behaviour runs per click.
     */
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // The "Auto" row of ExoPlayer's audio-track list: the row's own listener (inside
                // StyledPlayerControlView, not public) clears the audio overrides, marks the
                // setting "Auto" and closes the settings window.
                val holder = target as androidx.recyclerview.widget.RecyclerView.ViewHolder
                // performClick runs whatever listener the row already has, so this case needs no
                // access to that listener itself.
                holder.itemView.performClick()
                return
            }

            // Reveals the solution for the current quiz question, then marks the correct answer in
            // the question list and reports it to the fragment's controller.
            1 -> {
                val fragment = target as QuizSolutionFragment
                // The solution layer is shown and its prompt layer hidden before any data is read,
                // so both views have already changed by the time a later lookup in this branch
                // throws.
                fragment.binding.solutionLayer.visibility = View.VISIBLE
                fragment.binding.viewSolutionLayer.visibility = View.GONE
                // The "type_gk" argument picks the data source: the date quiz's qdata entry at
                // adaptorId when true, and otherwise the tests entry at adaptorId. getBoolean
                // returns false when the key is absent.
                if (fragment.requireArguments().getBoolean("type_gk")) {
                    val adapter = fragment.questionAdaptor
                    if (adapter != null) {
                        // If quizOnDate, qdata or the entry is null, the safe-call chain yields
                        // null, and toString turns it into the four-letter text "null" rather than
                        // throwing.
                        adapter.userAnswer =
                            TestModuleDataHandler.getInstance()
                                .quizOnDate
                                ?.qdata
                                ?.get(fragment.adaptorId)
                                ?.copt
                                .toString()
                        // notifyDataSetChanged rebinds every row so that the row matching the new
                        // userAnswer is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                    fragment.loadSolutionContent(true)
                    var navigator = fragment.uiController
                    if (navigator != null) {
                        // Unlike the userAnswer lookup above, this one uses !!, so a missing entry
                        // throws NullPointerException here, and this branch has no catch. The
                        // controller receives adaptorId and the correct option.
                        navigator.onRangeSelected(
                            fragment.adaptorId,
                            TestModuleDataHandler.getInstance()
                                .quizOnDate
                                ?.qdata
                                ?.get(fragment.adaptorId)!!
                                .copt
                                .toInt()
                        )
                    }
                } else {
                    val adapter2 = fragment.questionAdaptor
                    if (adapter2 != null) {
                        // The correct option is the first element of testInfo[6]. If that slot is
                        // not a list, the list is empty, or the element is not a non-null String,
                        // the casts or the index throw, and the try below does not cover this
                        // line.
                        adapter2.userAnswer = (
                                TestModuleDataHandler.getInstance()
                                    .tests[fragment.adaptorId]
                                    .testInfo[6] as kotlin.collections.ArrayList<*>
                                )[0] as kotlin.String
                        // notifyDataSetChanged rebinds every row so that the row matching the new
                        // userAnswer is redrawn.
                        adapter2.notifyDataSetChanged()
                    }
                    // Only NumberFormatException is caught. selectedOption is assigned before the
                    // parse, so it keeps its value even when a text such as "B" fails toInt, while
                    // "2" would pass 2 to the controller.
                    try {
                        fragment.selectedOption = (
                                TestModuleDataHandler.getInstance()
                                    .tests[fragment.adaptorId]
                                    .testInfo[6] as ArrayList<*>
                                )[0] as String?
                        var navigator = fragment.uiController
                        if (navigator != null) {
                            // In this branch the first argument is the test's questionIndex,
                            // whereas the type_gk branch passes adaptorId.
                            navigator.onRangeSelected(
                                TestModuleDataHandler.getInstance()
                                    .tests[fragment.adaptorId]
                                    .questionIndex,
                                ((TestModuleDataHandler.getInstance()
                                    .tests[fragment.adaptorId]
                                    .testInfo[6] as ArrayList<*>
                                )[0] as String).toInt()
                            )
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                // Runs after both branches; the type_gk branch has already called it once above.
                fragment.loadSolutionContent(true)
                return
            }

            // Opens the solution for the summary screen: an in-app solution screen, optionally
            // after a pre-roll screen, or a web page, depending on newTestApp.
            2 -> {
                val activity = target as SummaryAnalyticsActivity
                // Without a solution URL the click does nothing.
                if (activity.solutionUrl == null) return
                // Only newTestApp equal to 1 takes the in-app route; any other value opens the URL
                // in WebActivity.
                if (1 == activity.newTestApp) {
                    // extras!! throws if the screen was started with no extras. When
                    // "show_cache_summary" is present, the screen just finishes and nothing new is
                    // launched.
                    if (
                        activity.getIntent().extras!!.containsKey("show_cache_summary")
                    ) {
                        activity.finish()
                    } else {
                        activity.showSolution = true
                        // When the summary was opened with "from_test", the launched screen also
                        // gets the "from_test" extra; this block returns early, so the launch code
                        // after it is skipped.
                        if (
                            activity.getIntent() != null &&
                            activity.getIntent().getExtras() != null &&
                            activity.getIntent().getExtras()!!.containsKey("from_test")
                        ) {
                            // Pre-roll runs only when preRollData.show contains "after". The
                            // pre-roll data is handed over through the LargeDataHandler singleton,
                            // not the intent; if getInstance returns null, PreRollActivity still
                            // starts, but nothing is stored.
                            if (activity.preRollData != null && activity.preRollData!!.show.contains("after")) {
                                val instance = LargeDataHandler.getInstance()
                                if (instance != null) {
                                    instance.setPreRollDataModel1(activity.preRollData!!)
                                }
                                activity.startActivity(
                                    Intent(activity, PreRollActivity::class.java)
                                        .putExtra("from_screen", "SummaryAnalyticsActivity")
                                        .putExtra("navigation_type", "solution")
                                        .putExtra(
                                            AppConstants.testNameKey,
                                            activity.binding.content.titleText.text.toString()
                                        )
                                        .putExtra(AppConstants.solutionUrlKey, activity.solutionUrl)
                                        .putExtra(AppConstants.isTestKey, true)
                                        .putExtra("from_test", "from_test")
                                )
                            } else {
                                activity.startActivity(
                                    Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(
                                            AppConstants.testNameKey,
                                            activity.binding.content.titleText.text.toString()
                                        )
                                        .putExtra(AppConstants.solutionUrlKey, activity.solutionUrl)
                                        .putExtra(AppConstants.isTestKey, true)
                                        .putExtra("from_test", "from_test")
                                )
                            }
                            // finish follows startActivity, so the summary leaves the back stack
                            // and Back from the solution does not return to it.
                            activity.finish()
                            return
                        }
                        // Same choice between pre-roll and solution screen as above, for summaries
                        // not opened with "from_test", so the intents carry no "from_test" extra.
                        if (activity.preRollData != null && activity.preRollData!!.show.contains("after")) {
                            val instance = LargeDataHandler.getInstance()
                            if (instance != null) {
                                instance.setPreRollDataModel1(activity.preRollData!!)
                            }
                            activity.startActivity(
                                Intent(activity, PreRollActivity::class.java)
                                    .putExtra("from_screen", "SummaryAnalyticsActivity")
                                    .putExtra("navigation_type", "solution")
                                    .putExtra(
                                        AppConstants.testNameKey,
                                        activity.binding.content.titleText.text.toString()
                                    )
                                    .putExtra(AppConstants.isTestKey, true)
                                    .putExtra(AppConstants.solutionUrlKey, activity.solutionUrl)
                            )
                        } else {
                            activity.startActivity(
                                Intent(activity, SolutionModuleActivity::class.java)
                                    .putExtra(
                                        AppConstants.testNameKey,
                                        activity.binding.content.titleText.text.toString()
                                    )
                                    .putExtra(AppConstants.isTestKey, true)
                                    .putExtra(AppConstants.solutionUrlKey, activity.solutionUrl)
                            )
                        }
                        activity.finish()
                    }
                } else {
                    // showSolution is set to false on this route. The header text comes from the
                    // "exam_name" extra, or is null when the intent has no extras.
                    activity.showSolution = false
                    activity.startActivity(
                        Intent(activity.getApplicationContext(), WebActivity::class.java)
                            .putExtra("web_url", activity.solutionUrl)
                            .putExtra(
                                "action_header",
                                if (activity.getIntent().getExtras() != null)
                                    activity.getIntent().getExtras()!!.getString("exam_name")
                                else
                                    null
                            )
                            .putExtra("hasExitDialog", false)
                    )
                    activity.finish()
                }
                return
            }

            // Opens the word-cloud screen with a fixed title and source URL passed as extras.
            3 -> {
                val activity = target as CurrentAffairsActivity
                val intent = Intent(activity, WordCloudActivity::class.java)
                intent.putExtra("Title", "Word Cloud")
                intent.putExtra("url", "https://discuss.learning.example/cgi/AndroidApi/cloud.cgi")
                activity.startActivity(intent)
                return
            }

            4 -> {
                (target as NorviNorActivity).onActionClick()
                return
            }

            5 -> {
                (target as EdgeLiveClassSeeAllActivity).onBackPressed()
                return
            }

            // Toggles an FAQ row. layout1 and thumbnail are shown or hidden together, and badge
            // always takes the opposite state, so a hidden answer shows the badge.
            6 -> {
                val holder2 = target as EdgeContentAdapter.FaqViewHolder
                if (holder2.binding.layout1.visibility == View.GONE) {
                    holder2.binding.layout1.visibility = View.VISIBLE
                    holder2.binding.thumbnail.visibility = View.VISIBLE
                    holder2.binding.badge.visibility = View.GONE
                } else {
                    holder2.binding.layout1.visibility = View.GONE
                    holder2.binding.badge.visibility = View.VISIBLE
                    holder2.binding.thumbnail.visibility = View.GONE
                }
                return
            }

            7 -> {
                // After the cast, target is smart-cast as well, which is why the next line can
                // reach binding through target.
                val activity = target as LessonWebViewActivity
                target.binding.titleText.visibility = View.GONE
                // The title is hidden before the reload starts.
                activity.reloadContent()
                return
            }

            // Closes the mock frame screen. When it was opened with a "from_notification" extra,
            // HomeActivity is started first and this screen finishes; otherwise navigateBack
            // handles the exit.
            8 -> {
                val activity = target as EldeToMockFrameActivity
                val launchIntent = activity.getIntent()
                val fromNotification = launchIntent != null &&
                        launchIntent.getExtras() != null &&
                        launchIntent.getExtras()!!.containsKey("from_notification")

                if (fromNotification) {
                    activity.startActivity(
                        Intent(activity.getApplicationContext(), HomeActivity::class.java)
                    )
                    activity.finish()
                } else {
                    activity.navigateBack()
                }
                return
            }

            9 -> {
                (target as MockSectionListFragment).binding.headerBinding
                    .layout.visibility = View.GONE
                // The header is hidden before the sections are fetched again, with true passed to
                // fetchSections.
                target.fetchSections(true)
                return
            }

            10 -> {
                val activity = target as NativeVideoPlayerActivity
                try {
                    // resumeOnReady is set before the dialog is built and reset to false if
                    // building or showing throws, so a failed dialog does not leave it set.
                    activity.resumeOnReady = true
                    // The track dialog is built from the current player with a dismiss listener
                    // that wraps the activity; the activity is also set as its callback before it
                    // is shown with no fragment tag.
                    activity.fragment = TrackSelectionDialog.newInstance(
                        activity.player,
                        NativeVideoPlayerDismissListener(activity)
                    )
                    activity.fragment!!.callback = (activity)
                    activity.fragment!!.show(activity.getSupportFragmentManager(), null)
                } catch (e: Exception) {
                    activity.resumeOnReady = false
                    e.printStackTrace()
                }
                return
            }

            // Toggles the activity's dialog, using isDialogOpen as the switch: one click shows it,
            // the next dismisses it and clears the flag.
            11 -> {
                val activity = target as YoutubeVideoListActivity
                // When the flag is false but the dialog is already showing, the flag is cleared
                // again and nothing is shown. When dialog is null, the flag stays true, so the
                // next click takes the dismiss path.
                if (!activity.isDialogOpen) {
                    try {
                        activity.isDialogOpen = true
                        val dialog = activity.dialog
                        if (dialog != null) {
                            if (!dialog.isShowing) {
                                activity.dialog!!.show()
                            } else {
                                activity.isDialogOpen = false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        activity.isDialogOpen = false
                        if (activity.dialog != null) {
                            activity.dialog!!.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }

            // Leaves note editing: the selection is reset to -1, editing ends, the empty-state
            // layout replaces the main layout, and the view scrolls after a delay.
            12 -> {
                val fragment = target as NativeNotesFragment
                fragment.selectedPosition = -1
                fragment.isEditing = false
                fragment.binding.rlNoDataLayout.visibility = View.VISIBLE
                fragment.binding.rlMainDataLayout.visibility = View.GONE
                fragment.scrollToBottomDelayed()
                return
            }

            13 -> {
                (target as QualitySheetController).dismissDialog()
                return
            }

            14 -> {
                val activity = target as PodCastListActivity
                // isTaskRoot is true when no other activity sits below this one in its task. In
                // that case HomeActivity is started before finishing, so closing the list does not
                // leave the task empty.
                if (!activity.isTaskRoot()) {
                    activity.finish()
                } else {
                    activity.startActivity(
                        Intent(activity.getApplicationContext(), HomeActivity::class.java)
                    )
                    activity.finish()
                }
                return
            }

            15 -> {
                val activity = target as SearchActivity
                // Blank text, such as only spaces, starts no search; other text is passed as
                // typed, without trimming.
                if (!activity.binding.etvSearchview.getText().isNullOrBlank()) {
                    activity.searchPosts(activity.binding.etvSearchview.getText().toString())
                }
                return
            }

            // Toggles the call screen's overlays and then closes the chat panel.
            16 -> {
                val activity = target as StageNativeActivity
                val slideOutDown = Techniques.SlideOutDown
                // In multi-user mode, the participants container and the raise-hand icon are
                // toggled together, keyed on the raise-hand icon's current visibility.
                if (activity.multiuser) {
                    if (activity.binding.raiseHandIcon.visibility == View.VISIBLE) {
                        activity.binding.participantsContainer.visibility = View.GONE
                        activity.binding.raiseHandIcon.visibility = View.GONE
                    } else {
                        activity.binding.participantsContainer.visibility = View.VISIBLE
                        activity.binding.raiseHandIcon.visibility = View.VISIBLE
                    }
                    // VideoCallBinding binds R.id.iv_back (the back control) to its micIcon field and
                    // R.id.ic_mic_main (the mic control) to handContainer.
                } else if (activity.binding.micIcon.visibility == View.VISIBLE) {
                    // The five call controls are hidden together, each with its own exit
                    // animation, keyed on micIcon being visible; the else branch brings all five
                    // back with the matching entry animations.
                    activity.animateChatLayout(
                        slideOutDown,
                        activity.binding.endCallButton,
                        View.GONE
                    )
                    activity.animateChatLayout(
                        Techniques.FadeOut,
                        activity.binding.bottomBar,
                        View.GONE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideOutLeft,
                        activity.binding.micIcon,
                        View.GONE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideOutRight,
                        activity.binding.handContainer,
                        View.GONE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideOutRight,
                        activity.binding.cameraIcon,
                        View.GONE
                    )
                } else {
                    activity.animateChatLayout(
                        Techniques.SlideInUp,
                        activity.binding.endCallButton,
                        View.VISIBLE
                    )
                    activity.animateChatLayout(
                        Techniques.FadeIn,
                        activity.binding.bottomBar,
                        View.VISIBLE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideInLeft,
                        activity.binding.micIcon,
                        View.VISIBLE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideInRight,
                        activity.binding.handContainer,
                        View.VISIBLE
                    )
                    activity.animateChatLayout(
                        Techniques.SlideInRight,
                        activity.binding.cameraIcon,
                        View.VISIBLE
                    )
                }
                // Runs after either mode: the keyboard is hidden and the chat panel slides out on
                // every click of this case, whether the other views were just shown or hidden.
                ActivityUtils.hideKeyboard(activity)
                activity.animateChatLayout(
                    slideOutDown,
                    activity.binding.chatPanel.root,
                    View.GONE
                )
                return
            }

            else -> {
                (target as ZoneFragment).getBinding().errorLayout.visibility = View.GONE
                // The error layout is hidden before the zone data is loaded again, with false
                // passed to loadZoneData.
                target.loadZoneData(false)
                return
            }
        }
    }
}
