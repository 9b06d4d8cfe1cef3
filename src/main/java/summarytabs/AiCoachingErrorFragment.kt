/*
 * Shows a single centred TextView with the unavailable message instead of inflating a layout; the
 * fragment keeps no state and reads no arguments.
 */
package summarytabs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R

/** The "AI Coach" tab when the attempt has no coaching page. */
class AiCoachingErrorFragment : Fragment() {
    /**
     * A new TextView is made on each call, so nothing carries over when the view is re-created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setText(R.string.results_ai_coach_unavailable)
        }
}
