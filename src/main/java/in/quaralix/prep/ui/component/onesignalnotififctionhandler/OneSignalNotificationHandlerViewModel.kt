/*
 * Wraps a data repository for the notification screen and adds no behavior to BaseViewModel.
 */
package `in`.quaralix.prep.ui.component.onesignalnotififctionhandler

import `in`.quaralix.prep.data.DataRepositorySource
import app.ui.base.BaseViewModel

class OneSignalNotificationHandlerViewModel(
    private val dataRepository: DataRepositorySource
):BaseViewModel() {
}
