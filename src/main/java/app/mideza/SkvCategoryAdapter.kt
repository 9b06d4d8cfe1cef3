/*
 * Shows a vertical list of course categories, where each row holds a category title and a nested
 * vertical list of that category's courses, driven by CourseListAdapter. onCreateViewHolder
 * inflates the row layout, checks that both required child views exist and wraps them in
 * NewsDatesBinding. CategoryViewHolder's init gives the nested list its layout manager once per
 * holder. onBindViewHolder then sets the title and attaches a child adapter for the row's
 * position. The row count is the size of categoryList, which the adapter only reads.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsDatesBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryDataModel

class SkvCategoryAdapter(
    val context: Context,
    val categoryList: List<SkvCourseCategoryDataModel>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sets up the nested list when the holder is created, so rebinding a recycled holder only has
     * to swap the child adapter. setHasFixedSize(true) tells RecyclerView that changes to the
     * child adapter's contents don't change the nested list's own size.
     */
    class CategoryViewHolder(val binding: NewsDatesBinding, context: Context) :
        RecyclerView.ViewHolder(binding.relativeRoot) {

        init {
            (binding.datesList as RecyclerView).setHasFixedSize(true)
            binding.datesList.layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )


        }


    }



    override fun getItemCount(): Int {
        return categoryList.size
    }

    /**
     * The cast holds because onCreateViewHolder only returns CategoryViewHolder. Any exception
     * while binding is printed and the row keeps whatever it held before the failing step.
     */
    override fun onBindViewHolder(uncastedHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = uncastedHolder as CategoryViewHolder

        try {
            if (categoryList[position].title != null) {
                (holder.binding.patchView as AppCompatTextView).text = categoryList[position].title
            } else {
                (holder.binding.patchView as AppCompatTextView).text = null
            }

            // A new child adapter is attached on each bind. When courseData or title is null, the
            // corresponding view is cleared.
            if (categoryList[position].courseData != null) {

                // The !! relies on the null check just above; the child adapter receives this
                // category's course list as it stands.
                val skvCategoryWiseCoursesAdapter = CourseListAdapter(
                    context,
                    categoryList[position].courseData!!
                )
                (holder.binding.datesList as RecyclerView).adapter = skvCategoryWiseCoursesAdapter
            } else {
                (holder.binding.datesList as RecyclerView).adapter = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Inflates without a parent and looks up each required child by ID. A missing view throws
     * NullPointerException naming the resource, so a layout mismatch fails when the holder is
     * created rather than while binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.skv_recycler_item_course_list_parent, null, false)

        val id = R.id.rv_skv_course_list_child
        if (ViewBindings.findChildViewById<android.view.View>(view, id) == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
        val rvOfferList = ViewBindings.findChildViewById<android.view.View>(view, R.id.rv_skv_course_list_child) as RecyclerView

        val id1 = R.id.tv_skv_category_name
        if (ViewBindings.findChildViewById<android.view.View>(view, id1) == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        }
        val tvCategoryName =
            ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_skv_category_name) as AppCompatTextView

        // The layout's root has to be a RelativeLayout, or this cast throws ClassCastException.
        val rlRoot = view as RelativeLayout

        val binding = NewsDatesBinding(rlRoot, rvOfferList, tvCategoryName, 3)
        return CategoryViewHolder(binding, context)
    }

}
