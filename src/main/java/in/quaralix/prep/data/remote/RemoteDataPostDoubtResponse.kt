/*
 * Posts a doubt with the caller's params and code 200. The pass is uauth= plus a remote-config
 * value. With no AppUtils instance it becomes uauth=null, and the code argument then throws.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun postDoubtResponse(
    quaralixService: QuaralixService,
    url: String,
    params: Map<String, String>,
    remoteData: RemoteData
) = quaralixService.postDoubt(
    url = url,
    params = params,
    pass = "uauth=${
        AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
    }",
    code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
