package currentaffairs
import support.JobSession.idleUntil
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import support.JobSession

/**
 * Current affairs data path, as the current-affairs date pages use it: a date the server has
 * no cards for is an error tagged with that date (CurrentAffairsTest takes the dates and cards through the screen).
 */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val cardsUrl = "https://discuss.example/cgi/AndroidApi/fetchnews.cgi"

    private fun viewModel(): CurrentAffairsViewModel {
        StubServer.start()
        JobSession.online(context)
        JobSession.signIn(context)
        return ViewModelGraph.factory(context).create(CurrentAffairsViewModel::class.java, CreationExtras.Empty)
    }

    @Test
    fun aDateWithoutCardsIsAnErrorForThatDate() {
        val viewModel = viewModel()
        viewModel.loadNewsDetails("2020-01-01", cardsUrl)
        idleUntil { viewModel.itemDetailData.value is Resource.DataErrorInstance }
        assertEquals(404, viewModel.itemDetailData.value!!.errorCode)
        assertEquals("2020-01-01", viewModel.itemDetailData.value!!.instanceIdentifier)
    }
}
