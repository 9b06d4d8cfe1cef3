package app.valrorex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mideza.CourseListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaViewModel

/**
 * One page of the skill-course list: the courses of the category at "tab_position" in the host
 * activity's list.
 */
class TorteRaCoursesFragment : BaseHiltFragment<ViewBinding, TorteRaViewModel>() {

    override val isActivityScope: Boolean
        get() = true

    private lateinit var courseList: RecyclerView

    override fun inflateBinding(): ViewBinding {
        courseList = layoutInflater.inflate(R.layout.fragment_torte_ra_courses, null, false) as RecyclerView
        return ViewBinding { courseList }
    }

    override fun getViewModelClass() = TorteRaViewModel::class.java

    override fun initViews() {
        val position = arguments?.getInt("tab_position") ?: 0
        val category = (activity as? TorteRaCourseListActivity)?.categoryList?.getOrNull(position) ?: return
        courseList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        courseList.adapter = CourseListAdapter(requireContext(), category.courseData.orEmpty())
    }
}
