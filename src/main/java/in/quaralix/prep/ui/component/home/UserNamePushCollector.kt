/*
 * Forwards each Resource from the user-name push flow into the view model's userNamePush holder as
 * it arrives.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import kotlinx.coroutines.flow.FlowCollector

class UserNamePushCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Resource<StringResponse>> {
    override suspend fun emit(value: Resource<StringResponse>) {
        viewModel.userNamePush.value = value
    }
}
