/*
 * Reacts to a single mock-test resource for the owning fragment: loading shows the swipe-refresh
 * spinner, success hides it and passes the data to setMockData, and an error dismisses progress.
 * Nothing happens unless the fragment is added, and any exception is printed rather than thrown.
 */
package app.mock.fragment

import app.binding.SwipeListBinding3
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse

// Bound reference to MockFragment.handleMockSingleResponse
class MockSingleResponseHandler(
    private val owner: MockFragment
) : Function1<Resource<MockSingleDataModelResponse>, Unit> {

    override fun invoke(p1: Resource<MockSingleDataModelResponse>) {
        try {
            if (owner.isAdded) {
                if (p1 is Resource.LoadingInstance) {
                    // requireArguments throws when arguments are absent, and the catch below
                    // absorbs that.
                    val examUrl = owner.requireArguments().getString("examUrl")
                    // Only react to responses belonging to this fragment's exam
                    if (examUrl != null && p1.instanceIdentifier == examUrl) {
                        (owner.binding as SwipeListBinding3).swipeRefresh?.post {
                            (owner.binding as SwipeListBinding3).swipeRefresh?.isRefreshing = true
                        }
                    }
                } else if (p1 is Resource.SuccessInstance) {
                    val examUrl = owner.requireArguments().getString("examUrl")
                    // This uses the same identifier check as the loading branch. A success whose
                    // nested data is null still stops the spinner but sets no data.
                    if (examUrl != null && p1.instanceIdentifier == examUrl) {
                        owner.dismissProgress()
                        (owner.binding as SwipeListBinding3).swipeRefresh?.post {
                            (owner.binding as SwipeListBinding3).swipeRefresh?.isRefreshing = false
                        }
                        p1.data?.mockSingleDataModelResponse?.let {
                            owner.setMockData(it)
                        }
                    }
                } else if (p1 is Resource.DataError) {
                    // Errors are not filtered by exam, so any error dismisses progress, but the
                    // spinner is reset only when an error code is present.
                    owner.dismissProgress()
                    val errorCode = p1.errorCode
                    if (errorCode != null) {
                        errorCode.toInt()
                        (owner.binding as SwipeListBinding3).swipeRefresh?.isRefreshing = false
                        owner.dismissProgress()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
