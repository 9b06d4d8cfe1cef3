package `in`.quaralix.prep.ui.component.appupdate

import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

/** The view model of the update screens; they only read the intent, so it holds the repository alone. */
class UpdateViewModel(val dataRepository: DataRepositorySource) : BaseViewModel()
