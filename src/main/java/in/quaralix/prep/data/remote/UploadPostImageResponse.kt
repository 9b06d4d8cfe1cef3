/*
 * Uploads a post image as an optional multipart part, attaching an auth header and a value read
 * from remoteData through the AppUtils2 instance.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

public suspend fun uploadPostImageResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData,
    filePart: okhttp3.MultipartBody.Part?
): Response<*> {
    // The version argument is a fixed string. FloatFormulas.passContext is called first and its
    // result is discarded. A null filePart is passed through as is.
    return quaralixService.uploadPostImage(
        url,
        "uauth=" + AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) },
        AppUtils2.getInstance()?.let { FloatFormulas.passContext(remoteData, it); "11.10.0.0" }!!,
        AppUtils2.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        filePart,
        if (AppUtils2.getInstance() != null) 200 else null!!
    )
}
