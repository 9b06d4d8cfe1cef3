/*
 * Requests a video list with the caller's params, a pass of uauth= plus a remote-config value, the
 * version name, an alternate value and code 200. A null AppUtils instance makes the !! on
 * appversion throw before the call is made.
 */
package `in`.quaralix.prep.data.remote

import versioning.AppVersionHelper
import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun youtubeListResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData,
    params: Map<String, String>
    ) = quaralixService.getYoutubeList(
        url = url,
        pass = "uauth=${
            AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
        }",
        appversion = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(remoteData, it) }!!,
        ADL = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        param = params,
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
