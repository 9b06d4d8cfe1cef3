package ui.articles

import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesViewModel

/**
 * Base of ArticlesFragment: the app's fragment base, with the binding made by createBinding.
 */
abstract class BaseFragment : app.ui.base.BaseFragment<z1.a_2, ArticlesViewModel>() {
    abstract fun createBinding(): z1.a_2
    abstract fun isPagingEnabled(): Boolean

    override fun inflateBinding(): z1.a_2 = createBinding()
}
