/*
 * Uploads a result image from an untyped map. The file part under "fileToUpload" is taken out,
 * each remaining entry is turned into a request part with remoteData.createPartFromString, and the
 * parts and file are sent with auth and version values.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2
import app.util.math.FloatFormulas
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response

public suspend fun uploadResultImageResponse(
    filePart: Any?,
    remoteData: RemoteData,
    quaralixService: QuaralixService,
    url: String
): Response<*> {
    var dataMap = filePart
    // Only the map type itself is checked at runtime. The following remove acts on the caller's
    // own map object.
    dataMap = dataMap as MutableMap<String, Any>
    val files = dataMap["fileToUpload"] as okhttp3.MultipartBody.Part?
    dataMap.remove("fileToUpload")
    val keys: Set<String> = dataMap.keys
    val newMap = LinkedHashMap<String, Any>()
    // Each value is passed through toString() first, so the Int 5 becomes a part built from "5"
    // and a null value becomes "null". LinkedHashMap keeps the order in which dataMap yields its
    // keys.
    for (key in keys) {
        newMap[key] = dataMap[key].toString()
            .let { remoteData.createPartFromString(it) }
    }

    // A file part must have been stored under "fileToUpload", because files is asserted non-null
    // here.
    return quaralixService.uploadResultImage(
        url,
        "uauth=" + AppUtils2.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) },
        newMap,
        files!!,
        AppUtils2.getInstance()?.let { FloatFormulas.passContext(remoteData, it); "11.10.0.0" }!!,
        AppUtils2.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        if (AppUtils2.getInstance() != null) 200 else null!!
    )
}
