/*
 * Sends a user profile request through the service, with a pass of uauth= plus a remote-config
 * value, the version name, an alternate value, the caller's params and code 200. If
 * AppUtils.getInstance() is null, the !! on appversion throws NullPointerException before the
 * request goes out.
 */
package `in`.quaralix.prep.data.remote

import versioning.AppVersionHelper
import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun loadUserProfileResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData,
    params: Map<String, String>
) = quaralixService.loadUserProfile(
        url = url,
        pass = "uauth=${
            AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
        }",
        appversion = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(remoteData, it) }!!,
        ADL = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        param = params,
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
