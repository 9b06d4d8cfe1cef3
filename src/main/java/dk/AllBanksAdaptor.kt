/*
 * Shows a vertical list of banks, each row holding a title and a two-column grid of that bank's
 * exams drawn by ExamsAdapter. Each entry of banksList is itself a list: element 0 is a list whose
 * first item is the bank title, and element 1 is the bank's exam rows, each a list of strings.
 * This adapter passes itself to every child ExamsAdapter as the click listener. A tap therefore
 * comes back here with the exam's index and the bank's index, and the exam's id and name are then
 * emitted on AppContainer.mockIndexFlow.
 */
package dk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrinia.AppContainer
import veldevel.holders.FirstItemViewHolder
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.binding.ItemCountBinding

class AllBanksAdaptor (
    private val context: Context,
    private val banksList: ArrayList<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>(),ExamsAdapter.OnItemClickListener{

    override fun getItemCount(): Int {
        return banksList.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FirstItemViewHolder
        try {
            // The casts assume the nested layout above, and any mismatch is caught below, so a
            // malformed entry only logs and leaves that row partly bound.
            holder.binding.titleText.text = ((banksList[position] as ArrayList<*>)[0] as ArrayList<*>)[0] as String?
            val layoutManager = GridLayoutManager(context, 2)
            holder.binding.recyclerView.layoutManager = layoutManager
            val exams=((banksList[position] as ArrayList<*>)[1])as ArrayList<ArrayList<String>>
            // A new child adapter is built on every bind, carrying this row's position so clicks
            // can name the bank.
            val examsAdapter = ExamsAdapter(context,this, position,exams)
            holder.binding.recyclerView.adapter = examsAdapter

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(index: Int, bankIndex: Int) {
        // emit is a suspend call, so it runs inside a coroutine rather than on the click thread.
        GlobalScope.launch { // Coroutine launch
            // Exam rows keep the id at index 3 and the name at index 0; with bank 1 holding
            // [["Clerk","url","Prelims","42"]], tapping index 0 emits MockIndex("42","Clerk").
            val examId = ((banksList[bankIndex] as ArrayList<Any>)[1]
                    as ArrayList<ArrayList<String>>)[index][3]
            val examName = ((banksList[bankIndex] as ArrayList<Any>)[1]
                    as ArrayList<ArrayList<String>>)[index][0]
            AppContainer.mockIndexFlow.emit(MockIndex(examId, examName))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.list_item_banks, null,false)
        // missingId is advanced before each lookup so the exception below names the first child
        // that was not found.
        var missingId = R.id.bind_banks_recycle_exams
        val recyclerView = ViewBindings.findChildViewById(v, R.id.bind_banks_recycle_exams) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.bind_banks_title
            val titleText = ViewBindings.findChildViewById(v, R.id.bind_banks_title) as TextView?
            if (titleText != null) {
                return FirstItemViewHolder(ItemCountBinding(v as RelativeLayout, recyclerView, titleText, 0))
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
