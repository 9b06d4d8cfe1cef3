/*
 * Builds one onboarding page from the auth_slider_page layout and fills its title and text from
 * two string arrays, using the page index from the arguments.
 */
package slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R

/**
 * One onboarding page; the page index comes in the arguments under "slider_position".
 */
class SliderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.auth_slider_page, container, false)
        // With no arguments the first page shows. Titles and texts are read at the same index, so
        // both arrays need an entry for every page; an index past either array's end throws.
        val position = arguments?.getInt("slider_position") ?: 0
        val titles = resources.getStringArray(R.array.auth_slider_titles)
        val texts = resources.getStringArray(R.array.auth_slider_texts)
        view.findViewById<TextView>(R.id.slider_title).text = titles[position]
        view.findViewById<TextView>(R.id.slider_text).text = texts[position]
        return view
    }
}
