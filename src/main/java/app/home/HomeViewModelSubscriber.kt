/*
 * Callback that accepts an untyped value, which must be an Either<Exception, Boolean>. It folds
 * that value with CacheErrorHandler and CacheSuccessFlagHandler, both bound to the same view
 * model.
 */
package app.home

import app.either.Either
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal class HomeViewModelSubscriber : (Any?) -> Unit {

    private lateinit var viewModel: HomeViewModel

    constructor(homeViewModel: HomeViewModel) {
        viewModel = homeViewModel
    }

    override fun invoke(p: Any?) {
        @Suppress("UNCHECKED_CAST")
        (p as Either<Exception, Boolean>).fold(CacheErrorHandler(viewModel), CacheSuccessFlagHandler(viewModel))
    }
}
