/*
 * Handles a view click by the integer type, casting target and data to what that branch expects. 0
 * starts NormalYoutubePlayerActivity with a YouTube watch URL built from the video map's videoid
 * and a landscape orientation extra. 1 opens DiscussPermaLinkActivity for the created post. Any
 * other value dismisses the dialog and reports true to its callback. A target or data of the wrong
 * kind throws ClassCastException when the click happens.
 */
package app.adapter

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialogs.ResultActionCallback
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity

class ActionClickListener(private val target: Any, private val data: Any?, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = target as LiveCourseAdapter
                val video = data as kotlin.jvm.internal.Ref.ObjectRef<*>

                val intent = Intent(adapter.context, NormalYoutubePlayerActivity::class.java)
                val videoId = (video.element as Map<*, *>)["videoid"] as String
                intent.putExtra("videourl", "http://www.youtube.com/watch?v=$videoId")
                intent.putExtra("orientation", "landscape")
                adapter.context.startActivity(intent)
            }
            1 -> {
                val activity = target as SummaryActivity
                val intent = data as Intent?
                val intent1 = Intent(activity, DiscussPermaLinkActivity::class.java)
                val extras = intent?.extras
                // Throws if the intent or its extras are null; a missing post id key is sent as
                // the text "null" through toString.
                intent1.putExtra("_EXTRA_POST_ID", extras!!.get("_EXTRA_CREATED_POST_ID").toString())
                intent1.putExtra("com.from", "shared")
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent1)
            }
            else -> {
                val dialog = target as AlertDialog
                val listener = data as ResultActionCallback?
                dialog.dismiss()
                listener?.onSelectionChanged(true)
            }
        }
    }
}
