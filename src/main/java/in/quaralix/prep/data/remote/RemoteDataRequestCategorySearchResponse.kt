/*
 * Searches categories on a fixed endpoint with the given key. The uauth argument is sent as the
 * pass exactly as given, with no uauth= prefix added, plus the version name, alternate value and
 * code 200. A null AppUtils instance makes the !! on appversion throw.
 */
package `in`.quaralix.prep.data.remote

import versioning.AppVersionHelper
import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun requestCategorySearchResponse(
    quaralixService: QuaralixService,
    searchKey: String,
    uauth: String,
    remoteData: RemoteData
) = quaralixService.requestCategorySearch(
    url = "https://u2.example/search/searchcatapp.php",
    searchkey = searchKey,
    pass = uauth,
    appversion = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(remoteData, it) }!!,
    ADL = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
    code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
