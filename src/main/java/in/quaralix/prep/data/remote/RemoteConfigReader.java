/*
 * Reads the token through AppUtils2 using the Context from RemoteData's context module, so
 * remoteData and its contextModule must be non-null.
 */
package in.quaralix.prep.data.remote;

import app.dialogs.AppUtils2;

public final class RemoteConfigReader {

    public static String readValue(in.quaralix.prep.data.remote.RemoteData remoteData, AppUtils2 appUtils) {
      return appUtils.getToken(remoteData.contextModule.getContext());
    }
}
