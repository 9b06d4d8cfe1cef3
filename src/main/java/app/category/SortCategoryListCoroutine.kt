package app.category

import android.view.View
import `in`.quaralix.prep.data.dto.home.CoursesModel
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills filteredCourses in naList order, taking the first course whose name matches each entry.
 * Names with no match are skipped, and a repeated name adds the same course twice. The list is
 * built off the UI thread and swapped in on it, since filteredCourses is the adapter's own list.
 */
suspend fun sortCategoryList( context: CategoryActivity, naList: MutableList<String>){

    try {

        val sorted = ArrayList<CoursesModel>()

        for (na in naList){
            context.coursesList?.let { courses ->
                for (course in courses) {

                    if (course.coursename == na){
                        sorted.add(course)
                        break
                    }
                }
            }
        }
        context.let {
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main){

                it.filteredCourses.clear()
                it.filteredCourses.addAll(sorted)
                it.binding.footer.visibility = View.GONE
                it.binding.recycler.visibility = View.VISIBLE
                it.adapter?.updateCourses(ArrayList(it.filteredCourses))
            }
        }
    }
    catch (e:Exception){

        e.printStackTrace()
        context.let {
            withContext(Dispatchers.Main){

                // On any failure the footer is shown in place of the list.
                it.binding.footer.visibility = View.VISIBLE
                it.binding.recycler.visibility = View.GONE

            }
        }
    }

}
