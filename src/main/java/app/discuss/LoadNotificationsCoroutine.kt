/*
 * Posts Loading to the view model's notifications result, then collects the repository's
 * notification flow, setting each emission on that result until the flow completes.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun loadNotificationsCoroutine(viewModel: DiscussViewModel, domain: String, queryParams: MutableMap<String, String>) {
    viewModel.apply {
        notificationsResult.postValue(Resource.Loading())
        repository.discussloadNotifications(domain, queryParams).collect {
            notificationsResult.value = it
        }
    }
}
