package `in`.quaralix.prep.data.remote

import app.dialogs.AppUtils2

// The session token and the device id that the wrappers send as headers.
fun readValue(remoteData: RemoteData, appUtils: AppUtils2): String? = RemoteConfigReader.readValue(remoteData, appUtils)

fun readAlternateValue(remoteData: RemoteData, appUtils: AppUtils2): String = RemoteConfigHelper.readAlternateValue(remoteData, appUtils)
