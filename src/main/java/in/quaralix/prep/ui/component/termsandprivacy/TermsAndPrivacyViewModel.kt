/*
 * A view model for the terms and privacy screen that only holds a repository.
 */
package `in`.quaralix.prep.ui.component.termsandprivacy

import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class TermsAndPrivacyViewModel (
    private val dataRepository: DataRepositorySource
) : BaseViewModel(){


}
