/*
 * Shows a bottom sheet listing a test's sections by name, from arguments that newInstance packs
 * into a Bundle. onCreateView reads the title and test flag back and takes the sections from
 * LargeDataHandler's shared testManipulation questionSet. A tapped row calls the host activity's
 * onSectionSelected with that section's start index, then dismisses the sheet. When the sheet is
 * not for a test, or there is no shared model, it shows an empty list.
 */
package `in`.quaralix.prep.ui.component.testsection.solution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.utils.QuestionActionListener

/**
 * The sheet the solution screen's header opens: the test's sections, each opening the section's
 * first question through the host's [QuestionActionListener]. A daily quiz has no sections.
 */
class TestInfoSheet : BottomSheetDialogFragment() {
    companion object {
        private const val ARG_ID = "info_id"
        private const val ARG_TITLE = "info_title"
        private const val ARG_IS_TEST = "info_is_test"

        /**
         * Fragment arguments are restored when the system recreates the sheet, so the title and
         * flag outlive a rebuild.
         */
        @JvmStatic
        fun newInstance(id: String, title: String, isTest: Boolean): TestInfoSheet {
            val sheet = TestInfoSheet()
            sheet.arguments = Bundle().apply {
                putString(ARG_ID, id)
                putString(ARG_TITLE, title)
                putBoolean(ARG_IS_TEST, isTest)
            }
            return sheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.results3_test_info_sheet, container, false)
        view.findViewById<TextView>(R.id.info_sheet_title).text = arguments?.getString(ARG_TITLE)
        // Sections are keyed by the index of their first question.
        val sections = if (arguments?.getBoolean(ARG_IS_TEST) == true)
            LargeDataHandler.getInstance()?.testManipulation?.questionSet else null
        // Row i shows the section that starts at starts[i], which lets the click handler index
        // starts by position.
        val starts = sections?.keys?.toList() ?: emptyList()
        val list = view.findViewById<ListView>(R.id.info_sheet_sections)
        // The !! on sections holds because starts is empty whenever sections is null.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, starts.map { sections!![it]!!.key })
        list.setOnItemClickListener { _, _, position, _ ->
            (activity as? QuestionActionListener)?.onSectionSelected(starts[position])
            dismiss()
        }
        return view
    }
}
