/*
 * Shows one blog entry from LargeDataHandler's iglTabbedItemData as expandable HTML text with a
 * read-more link. The item_position argument chooses the entry. createBinding builds the binding
 * from the layout by hand, and initContent fills it afterwards. BlogReadMoreListener handles the
 * read-more tap with the same list and index.
 */
package app.ui.quavenor

import android.os.Build
import android.text.Html
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.binding.BlogItemBinding
import app.ui.quavenor.BaseEdgeBlogFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import `in`.quaralix.prep.utils.ExpandableTextView
import androidx.viewbinding.ViewBindings

class BlogItemFragment : BaseEdgeBlogFragment<QuaveNorViewModel>() {

    override fun createBinding(): BlogItemBinding {
        // The root must be a RelativeLayout that contains tv_edge_new_blog_text; if that view is
        // absent, the exception names it.
        val view = layoutInflater.inflate(R.layout.recycler_item_edge_new_blog, null, false)
        val tvQuaveNorBlogText = ViewBindings.findChildViewById(view, R.id.tv_edge_new_blog_text) as ExpandableTextView?
        if (tvQuaveNorBlogText == null) {
            val resName = view.resources.getResourceName(R.id.tv_edge_new_blog_text)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
        return BlogItemBinding(view as RelativeLayout, tvQuaveNorBlogText)
    }

    override fun initContent() {
        var isBlogTextAdded = false
        arguments?.let {
            // getInt falls back to 0 when the argument is absent, and the index is not checked
            // against the list size.
            val index = it.getInt("item_position")
            LargeDataHandler.getInstance()?.iglTabbedItemData?.let {item ->
                binding.blogText.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(item[index].desc, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        text = Html.fromHtml(item[index].desc)
                    }
                    setReadMoreText(item[index].readMore)
                    isClickEnabled = false
                    setFontFamily(this@BlogItemFragment.getFontFamily())

                    readMoreTextView.setOnClickListener(
                        BlogReadMoreListener(this@BlogItemFragment, item, index)
                    )

                    isBlogTextAdded = true
                }
            }
        }
        // With no arguments or no data, the text view is blanked rather than keeping what it
        // showed before.
        if (!isBlogTextAdded) binding.blogText.text = ""
    }

    override fun getViewModelClass(): Class<QuaveNorViewModel> {
        return QuaveNorViewModel::class.java
    }
}
