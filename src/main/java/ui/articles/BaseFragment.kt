package ui.articles

import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel
import androidx.viewbinding.ViewBinding

/**
 * Base of ArticlesFragment: the app's fragment base, with the binding made by createBinding.
 */
abstract class BaseFragment : app.ui.base.BaseFragment<ViewBinding, ArticlesViewModel>() {
    abstract fun createBinding(): ViewBinding
    abstract fun isPagingEnabled(): Boolean

    override fun inflateBinding(): ViewBinding = createBinding()
}
