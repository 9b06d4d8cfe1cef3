package app.clicks

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel

/**
 * Base of the "obviren" screens: setupViews sets the views up, then observeViewModel and
 * setupListeners run once the views exist.
 */
abstract class BaseObvirenActivity<VM : BaseViewModel, B : ViewBinding> : BaseActivity<B, VM>() {
    abstract fun setupViews()
    abstract fun observeViewModel()
    abstract fun setupListeners()

    override fun initViews() = setupViews()

    override fun initObservers() {
        observeViewModel()
        setupListeners()
    }
}
