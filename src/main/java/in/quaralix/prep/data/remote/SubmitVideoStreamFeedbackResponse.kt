/*
 * Submits video-stream feedback by unwrapping the parameter map held in a Ref.ObjectRef and
 * forwarding it with a token, app version and device id, each fetched from AppUtils2 for the
 * application context.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import kotlin.jvm.internal.Ref
import retrofit2.Response

public suspend fun submitVideoStreamFeedbackResponse(
    quaralixService: QuaralixService,
    url: String,
    params: Ref.ObjectRef<Map<String, String>>
): Response<*> {
    // The map is read from the ref once here, so reassigning params.element after this point does
    // not change what is sent.
    val fb = params.element

    return quaralixService.getStreamFeedBackData(
        url,
        fb,
        "uauth=${AppUtils2.getInstance()?.getToken(App.getAppContext())}",
        AppUtils2.getInstance()?.getAppVersion(App.getAppContext())!!,
        AppUtils2.getInstance()?.getDeviceId(App.getAppContext())!!,
        if (AppUtils2.getInstance() != null) 200 else null!!
    )
}
