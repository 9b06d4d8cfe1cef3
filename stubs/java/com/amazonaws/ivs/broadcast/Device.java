// Stand-in for the Amazon IVS broadcast SDK's Device (com.amazonaws:ivs-broadcast, not served): a camera, microphone or other
// input, described by its Descriptor.
package com.amazonaws.ivs.broadcast;

public interface Device {
    Descriptor getDescriptor();

    class Descriptor {
        public enum DeviceType { UNKNOWN, CAMERA, MICROPHONE, SCREEN, SYSTEM_AUDIO, USER_IMAGE, USER_AUDIO }

        public enum Position { OTHER, FRONT, BACK, BLUETOOTH, USB, WIRED }

        public final String deviceId;
        public final String urn;
        public final String friendlyName;
        public final DeviceType type;
        public final Position position;
        public final boolean isDefault;

        public Descriptor(String deviceId, String urn, String friendlyName, DeviceType type, Position position, boolean isDefault) {
            this.deviceId = deviceId;
            this.urn = urn;
            this.friendlyName = friendlyName;
            this.type = type;
            this.position = position;
            this.isDefault = isDefault;
        }
    }
}
