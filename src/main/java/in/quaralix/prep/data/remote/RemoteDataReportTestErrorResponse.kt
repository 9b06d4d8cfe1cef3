/*
 * Reports a question error with a caller-supplied uauth string instead of a remote-config value.
 * The version and device id are read from the app context. A null uAuth is concatenated as the
 * text null.
 */
package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService

internal suspend fun reportTestErrorResponse(
    quaralixService: QuaralixService,
    url: String,
    params: Map<String, String>,
    uAuth: String?
) = quaralixService.reportQuestionError(
    url = url,
    params = params,
    pass = "uauth="+uAuth,
    appversion = AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!,
    ADL = AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!,
    code = (if (AppUtils.getInstance() != null) 200 else null)!!
)
