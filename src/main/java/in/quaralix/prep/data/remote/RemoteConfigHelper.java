/*
 * Two static helpers: one reads the device id through AppUtils2 using the Context held by
 * RemoteData's context module, and the other maps a type id to a label.
 */
package in.quaralix.prep.data.remote;

import app.dialogs.AppUtils2;

public final class RemoteConfigHelper {

    public static String readAlternateValue(in.quaralix.prep.data.remote.RemoteData remoteData, AppUtils2 appUtils) {
      return appUtils.getDeviceId(remoteData.contextModule.getContext());
    }

    /**
     * An id of 1 gives SUPERTYPE and 2 gives COMMON. Any other id, such as 0, gives the literal
     * string "null", not a null reference.
     */
    public static String getTypeLabel(int typeId) {
      String result = null;
      switch (typeId) {
        case 1:{ result = "SUPERTYPE"; break; }
        case 2:{ result = "COMMON"; break; }
        default:{ result = "null"; break; }
      }
      return result;
    }
  }
