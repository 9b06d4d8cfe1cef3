package quiz3

import android.content.Context
import support.JobSession.idleUntil
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import support.JobSession

/**
 * Current affairs (A19) data path, as the current-affairs screen and its date pages use it: the
 * dates, and the cards of one date tagged with that date.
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
    fun theDatesAndADatesCardsComeFromTheServer() {
        val viewModel = viewModel()
        viewModel.viewModelScope.launch { viewModel.fetchNews("https://discuss.learning.example/cgi/AndroidApi/currentaffairs.cgi") }
        idleUntil { viewModel.affairsData.value is Resource.Success }
        val model = viewModel.affairsData.value!!.data!!.currentAffairsModelResponse
        assertEquals(listOf("2026-12-14", "2026-12-15"), model.newsDatesList)

        viewModel.loadNewsDetails("2026-12-15", cardsUrl)
        idleUntil { viewModel.itemDetailData.value is Resource.SuccessInstance }
        val cards = viewModel.itemDetailData.value!!
        assertEquals("2026-12-15", cards.instanceIdentifier)
        val items = (cards.data as CurrentAffairsItemDetailModelResponse).currentAffairsItemDetailsModelResponse
        assertEquals(listOf("New%20metro%20line%20opens", "Chess%20title%20won"), items.map { it.headline })
    }

    @Test
    fun aDateWithoutCardsIsAnErrorForThatDateAndNoSessionFailsTheDates() {
        val viewModel = viewModel()
        viewModel.loadNewsDetails("2020-01-01", cardsUrl)
        idleUntil { viewModel.itemDetailData.value is Resource.DataErrorInstance }
        assertEquals(404, viewModel.itemDetailData.value!!.errorCode)
        assertEquals("2020-01-01", viewModel.itemDetailData.value!!.instanceIdentifier)

        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", "expired").commit()
        viewModel.viewModelScope.launch { viewModel.fetchNews("https://discuss.learning.example/cgi/AndroidApi/currentaffairs.cgi") }
        idleUntil { viewModel.affairsData.value is Resource.DataError }
        assertTrue(viewModel.affairsData.value is Resource.DataError)
        assertEquals(401, viewModel.affairsData.value!!.errorCode)
    }
}
