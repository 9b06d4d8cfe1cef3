/*
 * Requests ADL data with only a pass and code 200. The !! inside the template throws when the
 * remote-config value is null, instead of sending uauth=null.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun requestAdlDataResponse(
    quaralixService: QuaralixService,
    url: String,
    remoteData: RemoteData
) = quaralixService.getAdlData(
        url = url,
        pass = "uauth=${
            AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }!!
        }",
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
