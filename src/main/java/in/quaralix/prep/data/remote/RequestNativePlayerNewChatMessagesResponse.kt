package `in`.quaralix.prep.data.remote

import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Response
import app.dialogs.AppUtils2 as AppUtils

/**
 * Token, version and device id come from App.getAppContext(). Throws NullPointerException when
 * AppUtils.getInstance() is null, before any request.
 */
internal suspend fun QuaralixService.requestNativePlayerNewChatMessagesResponse(
    url: String,
    params:Map<String,String>
): Response<*>
{
    val uauth="uauth=${AppUtils.getInstance()?.getToken(App.getAppContext())}"
    val versionCode=AppUtils.getInstance()?.getAppVersion(App.getAppContext())!!
    val deviceId=AppUtils.getInstance()?.getDeviceId(App.getAppContext())!!

    val isMinimal = if (AppUtils.getInstance() != null) 200 else null
    return getNativePlayerNewChatMessages(url,params,uauth,versionCode.toString(),deviceId,isMinimal!!)
}
