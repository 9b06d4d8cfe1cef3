/*
 * Handles a tap on a row of one of four adapters, using the adapter, the row position captured
 * when the listener was made, and a flag that picks the branch. Each branch reads the row's data
 * from the adapter at click time. Depending on the flag it then launches ArticlesActivity, hands a
 * selection to the adapter's callback, raises a premium click, or navigates through
 * NavigationController from the row's action.
 */
package app.datelist

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LiveSubjectAdapter
import app.adapter.click.EdgeAdapter
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import org.json.JSONObject
import com.google.gson.Gson
import navigation.NavigationController
import app.liveclass.TopFacultiesAdapter

class ItemClickListener(val context: RecyclerView.Adapter<*>, val position: Int, val flag: Int) : View.OnClickListener {

    override fun onClick(view: View?) {


        // flag decides which adapter type context is cast to: 0 DateListAdapter, 1
        // LiveSubjectAdapter, 2 EdgeAdapter, anything else TopFacultiesAdapter. A mismatched flag throws
        // ClassCastException.
        when(flag){

            // The title extra joins the adapter title and the month, so "Notes" and "March" give
            // "Notes - March". The date extra is the first entry of nDateList, or null when that
            // list is null, and an empty list throws. NEW_TASK is set because the adapter's
            // context need not be an Activity.
            0 -> {

                (context as DateListAdapter).context!!.startActivity(
                    Intent(context.context, ArticlesActivity::class.java)
                        .putExtra(
                            "_EXTRA_SECTION_TITLE",
                            "${context.title} - ${context.postDates.get(position).nMonth}"
                        )
                        .putExtra("_EXTRA_SECTION", context.section)
                        .putExtra("date", context.postDates.get(position).nDateList?.get(0))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            1 -> {
                // A null items list throws NullPointerException and an empty inner list throws on
                // index 0; neither is caught.
                val selectedSubject = ((context as LiveSubjectAdapter).items!![position] as List<String>)[0]
                if (selectedSubject != null) {
                    context.callback.invoke(LiveDetailSelectedCategory(selectedSubject,position))
                }
            }

            2 -> {
                context as EdgeAdapter
                try {
                    // Only locked values 1 and 0 act, and any other value ignores the tap. Any
                    // exception in this block, including one from a null items list, is printed
                    // and swallowed.
                    if (context.items!![position].locked==1){
                        context.clickHandler?.invoke(PremiumItemClick())
                    }else if (context.items!![position].locked==0){
                        val homeItemAction = context.items!![position].action
                        if (homeItemAction!=null){
                            // The action is turned into JSON text by Gson and parsed again as a
                            // JSONObject for navigation.
                            val json: String = Gson().toJson(homeItemAction)
                            NavigationController().navigateTo(JSONObject(json), context.context)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {


                context as TopFacultiesAdapter

                // The item lookup sits outside the try, so an out-of-range position propagates; a
                // null item or a null action does nothing.
                val homeItemAction = context.items[position]?.homeItemAction
                if (homeItemAction!=null){
                    try {
                        val json: String = Gson().toJson(homeItemAction)
                        NavigationController().navigateTo(JSONObject(json), context.context);
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


    }
}
