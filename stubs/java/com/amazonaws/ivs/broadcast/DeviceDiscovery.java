// Stand-in for the Amazon IVS broadcast SDK's DeviceDiscovery (com.amazonaws:ivs-broadcast, not served): this host has no camera
// or microphone the SDK could open, so the list of local devices is empty.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceDiscovery implements Releasable {
    public DeviceDiscovery(Context context) {}

    public List<Device> listLocalDevices() { return new ArrayList<>(); }

    @Override
    public void release() {}
}
