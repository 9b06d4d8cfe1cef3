/*
 * Starts MockFrameActivity for a MockIndex event, passing the index's url and name as intent
 * extras, but only when the fragment's sectionList is non-empty.
 */
package app.mock.fragment

import android.content.Intent
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity

internal class MockIndexOpener(
    private val fragment: MockSectionListFragment,
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        // The cast never fails when events come through MockIndexFlow, which passes on only
        // MockIndex values.
        val mockIndex = event as MockIndex

        // DEFAULT_INDEX is 0, so a list of size 0 fails this check and nothing opens.
        if (fragment.sectionList.size > MockSectionListFragment.Companion.DEFAULT_INDEX) {
            val intent = Intent(
                fragment.requireActivity().applicationContext,
                MockFrameActivity::class.java
            )
            intent.putExtra("mock_test_url", mockIndex.url)
            intent.putExtra("bundle.mock.type", mockIndex.name)
            intent.putExtra("com.title.bundle.language", mockIndex.name)
            intent.putExtra("com.title.bundle.frame", "mock_test")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        }
    }

}
