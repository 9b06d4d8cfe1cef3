package app.valrorex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mideza.CourseListAdapter
import app.mideza.SkvCategoryAdapter
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaViewModel

/**
 * The skill courses. On home's "TorteRa" tab: the course categories loaded from [SKILL_COURSES_URL],
 * each titled, with its courses under it. As a page of TorteRaCourseListActivity: the courses of the
 * category at "tab_position" in that screen's list. A course row opens its action through the router.
 */
class CoursesFragment : BaseHiltFragment<ViewBinding, TorteRaViewModel>() {

    companion object {
        const val SKILL_COURSES_URL = "https://www.prepapp.example/android/skvcourses.cgi"
    }

    private lateinit var courseList: RecyclerView

    override fun inflateBinding(): ViewBinding {
        courseList = layoutInflater.inflate(R.layout.fragment_torte_ra_courses, null, false) as RecyclerView
        return ViewBinding { courseList }
    }

    override fun getViewModelClass() = TorteRaViewModel::class.java

    override fun initViews() {
        courseList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val host = activity as? TorteRaCourseListActivity
        if (host == null) {
            viewModel.getCourseCategories(SKILL_COURSES_URL)
        } else {
            val category = host.categoryList.getOrNull(arguments?.getInt("tab_position") ?: 0) ?: return
            courseList.adapter = CourseListAdapter(requireContext(), category.courseData.orEmpty())
        }
    }

    override fun initObservers() {
        viewLifecycleOwner.observe(viewModel.courseCategoryResult) { result ->
            if (result is Resource.Success) {
                courseList.adapter = SkvCategoryAdapter(requireContext(), result.data?.skvCourseCategoryModel?.data.orEmpty())
            }
        }
    }
}
