// Stand-in for the Amazon IVS broadcast SDK's DeviceDiscovery (com.amazonaws:ivs-broadcast, not served): the phone's own
// microphone, when the framework says it has one, is the one local device (nothing is opened or recorded).
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceDiscovery implements Releasable {
    private final Context context;

    public DeviceDiscovery(Context context) { this.context = context; }

    public List<Device> listLocalDevices() {
        List<Device> devices = new ArrayList<>();
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            Device.Descriptor mic = new Device.Descriptor("mic-0", "urn:device:mic-0", "Microphone",
                    Device.Descriptor.DeviceType.MICROPHONE, Device.Descriptor.Position.OTHER, true);
            devices.add(() -> mic);
        }
        return devices;
    }

    @Override
    public void release() {}
}
