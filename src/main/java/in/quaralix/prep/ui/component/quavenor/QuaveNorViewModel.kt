package `in`.quaralix.prep.ui.component.quavenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse
import javax.inject.Inject
import quavenor.IglModelDataRequest
import quavenor.IglVeldeVelRequest

/**
 * The IGL course page's data (QuaveNorActivity): the course (overview, tabs) and a section's
 * subject tabs. Each request posts Loading, then its result.
 */
@HiltViewModel
class QuaveNorViewModel
@Inject
constructor(@JvmField val dataRepository: DataRepositorySource) : BaseViewModel() {

    @JvmField val iglModelResult = MutableLiveData<Resource<IglModelResponse>>()
    @JvmField val iglVeldeVelResult = MutableLiveData<Resource<IglSubjectsModelResponse>>()
    /** Messages for the screen's snackbar. */
    @JvmField val refreshLiveData = MutableLiveData<Event<Any>>()

    val iglModelResponse: LiveData<Resource<IglModelResponse>> get() = iglModelResult
    val iglSubjectModelResponse: LiveData<Resource<IglSubjectsModelResponse>> get() = iglVeldeVelResult

    /** The course at url (the screen's "icg_url"). */
    suspend fun iglModelDataRequest(url: String) = IglModelDataRequest(this, url).run()

    /** A section's subject tabs at url. */
    suspend fun getIglVeldeVel(url: String) = IglVeldeVelRequest(this, url).run()
}
