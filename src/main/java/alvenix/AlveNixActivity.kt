package alvenix

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel

/** Base of the word-list and tips screen (AlveNixDataActivity): a BaseActivity whose screen picks its binding. */
abstract class AlveNixActivity<VM : BaseViewModel> : BaseActivity<ViewBinding, VM>()
