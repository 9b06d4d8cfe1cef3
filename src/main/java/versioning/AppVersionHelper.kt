package versioning

import app.dialogs.AppUtils2
import `in`.quaralix.prep.data.remote.RemoteData

/** Reads the app version sent with a call. */
object AppVersionHelper {
    @JvmStatic
    fun getVersionName(remoteData: RemoteData, appUtils: AppUtils2): String =
        appUtils.getAppVersion(remoteData.contextModule.context)!!
}
