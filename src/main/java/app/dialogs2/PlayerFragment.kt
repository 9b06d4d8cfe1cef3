/*
 * Acts as one click handler whose behaviour depends on type, casting owner and payload to whatever
 * that branch expects. Type 0 closes the DialogUtils summary dialog and starts the given
 * Lifecycle. Type 1 opens a five-category rating dialog for a PostFeedAdapter. Type 2 opens
 * TestUpgradeActivity for a live class subscription and logs an analytics event. Any other type
 * opens SummaryAnalyticsActivity for a lesson header entry when a network is connected. The casts
 * are not checked against type, so a wrong owner or payload fails only when the view is clicked.
 */
package app.dialogs2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics3.AnalyticsTracker
import app.callback.Lifecycle
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import app.dialogs.FifthRatingListener
import app.dialogs.FirstRatingListener
import app.dialogs.FourthRatingListener
import app.dialogs.RatingSubmitListener
import app.dialogs.SecondRatingListener
import app.discuss.ui.PostFeedAdapter
import app.home.adapter.LessonHeaderAdapter
import app.liveclass.LiveClassAdapter
import app.rating.RatingSubmission
import app.ratingcard.RatingChangeListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

internal class PlayerFragment(private val owner: Any?, private val payload: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as DialogUtils).currentDialog?.dismiss()
                (payload as Lifecycle?)?.onStart()
            }
            1 -> {
                val lobj = (owner as PostFeedAdapter)
                val submission = payload as RatingSubmission?
                val dialogManager = DialogManager.getInstance()
                val activity = lobj.activity as AppCompatActivity

                var mBuilder: AlertDialog
                val mView = activity.getLayoutInflater().inflate(R.layout.dialog_discuss_rating, null)
                val appConstants = AppConstants
                val walkPrefs = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = walkPrefs.edit()
                if(!walkPrefs.getBoolean("nightmode", false)) {
                    mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyle).create()
                } else {
                    mBuilder = AlertDialog.Builder(activity, R.style.MyDialogStyleNightMode).create()
                }
                val submitButton =
                    mView.findViewById<View>(R.id.submit_discuss_rating) as Button
                val relevance =
                    mView.findViewById<View>(R.id.ratingbar_relevance_topic) as RatingBar
                val essayLength =
                    mView.findViewById<View>(R.id.ratingbar_length_essay) as RatingBar
                val spellingGrammar =
                    mView.findViewById<View>(R.id.ratingbar_spelling_grammar) as RatingBar
                val structureFlow =
                    mView.findViewById<View>(R.id.ratingbar_structure_flow) as RatingBar
                val knowledgeTopic =
                    mView.findViewById<View>(R.id.ratingbar_knowledge_topic) as RatingBar
                // Every bar starts at 4 stars, and values holds those starting ratings in bar
                // order: relevance, length, spelling, structure, knowledge.
                relevance.setRating(4f)
                essayLength.setRating(4f)
                spellingGrammar.setRating(4f)
                structureFlow.setRating(4f)
                knowledgeTopic.setRating(4f)
                val values = floatArrayOf(4f, 4f, 4f, 4f, 4f)
                // All five listeners and RatingSubmitListener receive the same values array rather
                // than copies of it.
                relevance.onRatingBarChangeListener = FirstRatingListener(values)
                essayLength.onRatingBarChangeListener = SecondRatingListener(values)
                spellingGrammar.onRatingBarChangeListener = RatingChangeListener(values, 1)
                structureFlow.onRatingBarChangeListener = FourthRatingListener(values)
                knowledgeTopic.onRatingBarChangeListener = FifthRatingListener(values)
                // Either a back press or a tap outside closes this rating dialog.
                mBuilder.setCancelable(true)
                mBuilder.setCanceledOnTouchOutside(true)
                mBuilder.setView(mView)
                mBuilder.show()

                // The submit handler gets the dialog manager, the shared ratings, the submission
                // (which may be null) and the dialog itself.
                submitButton.setOnClickListener(RatingSubmitListener(dialogManager, values, submission, mBuilder))
            }
            2 -> {
                val lobj = (owner as LiveClassAdapter)
                // The button text and URL of the first subscription option go to the upgrade
                // screen as "spec_name" and "plan.type".
                val subscription = payload as LiveClassSubscriptionData
                val intent = Intent(lobj.context, TestUpgradeActivity::class.java)
                intent.putExtra("spec_name", subscription.subcriptionButtonTextOne)
                intent.putExtra("plan.type", subscription.subcriptionButtonUrlOne)
                lobj.context.startActivity(intent)
                // Logging is skipped when getInstance2 returns null.
                val analyticsTracker = AnalyticsTracker.getInstance2()
                if (analyticsTracker != null) {
                    analyticsTracker.logItemEvent(lobj.context, "click_tab_purchase", "click_tab_purchase", "live_class_events")
                }
            }
            else -> {
                val lobj = (owner as LessonHeaderAdapter)
                // The lesson entry is read by index: 1 is the exam name, 2 the summary URL and 3 a
                // status value.
                val l = payload as List<Any?>?
                try {
                    val cm = lobj.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    // With no connected network, only a toast is shown.
                    if (!(activeNetwork != null && activeNetwork.isConnected)) {
                        Toast.makeText(lobj.context, "No internet connection", Toast.LENGTH_SHORT).show()
                    } else {
                        // A status whose text is "-6" counts as locked. Otherwise the status is
                        // read as a Double, and only 1 opens the summary screen; e.g. 1.0 opens
                        // it, while 0.0 and 2.0 do nothing.
                        val isLocked = l != null && l[3]?.toString() == "-6"
                        if (!isLocked && (l?.get(3) as Double).toInt() != 0) {
                            if ((l?.get(3) as Double).toInt() == 1) {
                                val intent = Intent(lobj.context, SummaryAnalyticsActivity::class.java)
                                intent.putExtra("exam_name", l?.get(1)?.toString())
                                intent.putExtra("summerUrl", l?.get(2)?.toString())
                                lobj.context.startActivity(intent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in this branch, including a status that is not a Double, is only
                    // printed.
                    e.printStackTrace()
                }
            }
        }
    }

}
