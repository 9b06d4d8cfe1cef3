// Stand-in for the Amazon IVS broadcast SDK's Session (com.amazonaws:ivs-broadcast, not served): keeps the devices attached to
// it and the mixer that binds them to slots; the native session behind the handle can't be had here.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session implements Releasable {
    protected final Context context;
    protected long handle;
    public Mixer mixer;
    protected final List<Device> attachedDevices = new ArrayList<>();

    public Session(Context context, Object listener) {
        this.context = context;
    }

    public void initMixer() { mixer = new Mixer(); }

    public void initDeviceCallbacks() {}

    public void attachDevice(Device device) { attachedDevices.add(device); }

    public void detachDevice(Device device) {
        attachedDevices.remove(device);
        if (mixer != null) mixer.unbind(device);
    }

    /** Detaches device and attaches the one with the given descriptor in its place, then hands that one to completion. */
    public void exchangeDevices(Device device, Device.Descriptor descriptor, TypedLambda<Device> completion) {
        int index = attachedDevices.indexOf(device);
        if (index < 0) {
            throw new BroadcastException("Session", ErrorType.ERROR_INVALID_PARAMETER, 0, "device is not attached", false);
        }
        Device replacement = () -> descriptor;
        attachedDevices.set(index, replacement);
        if (completion != null) completion.op_3(replacement);
    }

    public void releaseImpl(long handle) {}

    @Override
    public void release() {
        if (handle != 0) releaseImpl(handle);
        attachedDevices.clear();
        handle = 0;
    }

    /** Binds devices to named slots. */
    public static class Mixer {
        private final Map<Device, String> bindings = new HashMap<>();

        public boolean bind(Device device, String slotName) {
            bindings.put(device, slotName);
            return true;
        }

        public void unbind(Device device) { bindings.remove(device); }
    }
}
