package app.wordcloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.WordCloudAdapter
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * One month's page of the word-cloud pager ("position" argument): the words of that month from the
 * model WordCloudActivity keeps in LargeDataHandler, heaviest first and sized by weight. Each
 * "wordfreq" row is [word, weight, url]; the rows are turned into words once and kept on the item.
 */
class WordCloudFragment2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        val item = LargeDataHandler.instance?.wordCloudModel?.wordCloudItems
            ?.getOrNull(arguments?.getInt("position") ?: 0) ?: return list
        if (item.sortedList == null) {
            item.sortedList = item.wordCloudWordfreq.orEmpty().filter { it.size > 1 }.map { row ->
                WordCloudWordModel(row[0], row[1].toDoubleOrNull()?.toInt() ?: 0).apply { url = row.getOrNull(2) }
            }.sortedByDescending { it.weight }
            item.dominentweight = item.sortedList.maxOfOrNull { it.weight } ?: 1
        }
        list.adapter = WordCloudAdapter(inflater.context, item.sortedList, maxOf(item.dominentweight, 1), item.month.orEmpty())
        return list
    }
}
