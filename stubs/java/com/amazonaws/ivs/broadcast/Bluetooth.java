// Stand-in for the Amazon IVS broadcast SDK's Bluetooth helper (com.amazonaws:ivs-broadcast, not served): keeps the callback for
// headset (SCO) connection changes; this host has no Bluetooth headset, so none is reported.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

public final class Bluetooth {
    public interface BluetoothScoConnectedCallback {
        void onBluetoothScoConnected();

        void onBluetoothScoDisconnected();
    }

    private static BluetoothScoConnectedCallback callback;

    private Bluetooth() {}

    public static void startBluetoothSco(Context context) {}

    public static void stopBluetoothSco(Context context) {}

    public static void registerBluetoothScoConnectedCallback(BluetoothScoConnectedCallback scoCallback) { callback = scoCallback; }

    public static void deregisterBluetoothScoConnectedCallback() { callback = null; }
}
