/*
 * Builds an EdgeViewModel from ViewModelGraph's factory after JobSession.online and signIn, calls
 * fetchLiveClassData with a course address and waits on its liveClassData value. The answer helper
 * polls that value until it is neither null nor Loading. Each test then reads either the parsed
 * classes and payment info, or a DataError.
 */
package live

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** A live course's classes, as the live-class screens fetch them through EdgeViewModel. */
@RunWith(RobolectricTestRunner::class)
class LiveClassDataTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: EdgeViewModel

    @Before
    fun setUp() {
        JobSession.online(app)
        JobSession.signIn(app)
        viewModel = ViewModelGraph.factory(app).create(EdgeViewModel::class.java, CreationExtras.Empty)
    }

    /**
     * Idles until the supplied value is set and past Loading, then reads it again. A value that is
     * still null or Loading after the wait fails the test with an AssertionError reading "no
     * answer", not with a null dereference.
     */
    private fun <T> answer(resource: () -> Resource<T>?): Resource<T> {
        JobSession.idleUntil { resource().let { it != null && it !is Resource.Loading } }
        return resource()?.takeIf { it !is Resource.Loading } ?: throw AssertionError("no answer")
    }

    @Test
    fun aCourseListsItsClassesAndPaymentInfo() {
        viewModel.fetchLiveClassData("https://www.quaralix.in/cgi/live/liveclass.cgi?course=polity")

        val model = answer { viewModel.liveClassData.value }.data!!.liveClassDataModelResponse!!
        assertEquals(listOf("Fundamental rights", "Directive principles"), model.todayclasses!!.map { it.classtitle })
        assertEquals("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=polity-live", model.paymentinfo!![3])
    }

    @Test
    fun anUnknownCourseIsAnError() {
        viewModel.fetchLiveClassData("https://www.quaralix.in/cgi/live/liveclass.cgi?course=none")

        assertTrue(answer { viewModel.liveClassData.value } is Resource.DataError)
    }
}
