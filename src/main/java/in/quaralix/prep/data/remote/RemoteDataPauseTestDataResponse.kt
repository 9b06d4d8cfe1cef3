/*
 * Resumes a paused test by choosing one of two service calls based on the ppid string. Both calls
 * send the same test id, qpi, user id, auth pass, version name, alternate value and code 200. Only
 * the module call also passes ppid on.
 */
package `in`.quaralix.prep.data.remote

import versioning.AppVersionHelper
import app.dialogs.AppUtils2 as AppUtils
import `in`.quaralix.prep.data.remote.service.QuaralixService

/**
 * Any ppid that contains the substring null anywhere, such as "null" or "x-null", goes to the
 * plain test call. Every other value goes to the module call.
 */
internal suspend fun pauseTestDataResponse(
    ppid: String,
    quaralixService: QuaralixService,
    url: String,
    pauseData: String,
    qpi: String,
    userid: String,
    remoteData: RemoteData
) = if(ppid.contains("null")){
    quaralixService.getonPauseTest(
        url = url,
        testid = pauseData,
        qpi = qpi,
        uid = userid,
        pass = "uauth=${
            AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
        }",
        appversion = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(remoteData, it) }!!,
        ADL = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
    )
} else {
    // This call matches the plain one except that ppid is forwarded, and here ppid never contains
    // null.
    quaralixService.getonPauseModuleTest(
        url = url,
        testid = pauseData,
        qpi = qpi,
        uid = userid,
        pass = "uauth=${
            AppUtils.getInstance()?.let { RemoteConfigReader.readValue(remoteData, it) }
        }",
        ppid = ppid,
        appversion = AppUtils.getInstance()?.let { AppVersionHelper.getVersionName(remoteData, it) }!!,
        ADL = AppUtils.getInstance()?.let { RemoteConfigHelper.readAlternateValue(remoteData, it) }!!,
        code = (if (AppUtils.getInstance() != null) 200 else null)!!
    )
}
