/*
 * Fetches feed data with only a URL and code 200. With no AppUtils instance, the !! throws
 * NullPointerException instead.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun requestFeedDataResponse(
    quaralixService: QuaralixService,
    url: String
) = quaralixService.getFeedData(
        url = url,
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
