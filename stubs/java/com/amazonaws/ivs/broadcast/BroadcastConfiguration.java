// Stand-in for the Amazon IVS broadcast SDK's BroadcastConfiguration (com.amazonaws:ivs-broadcast, not served): the log levels
// and the mixer slots (where each participant's audio and video sit in a composition).
package com.amazonaws.ivs.broadcast;

import android.util.Log;

import java.util.function.UnaryOperator;

public class BroadcastConfiguration {
    public enum LogLevel {
        DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR);

        private final int systemLevel;

        LogLevel(int systemLevel) { this.systemLevel = systemLevel; }

        public int systemLogLevel() { return systemLevel; }
    }

    public static class Vec2 {
        public final float x;
        public final float y;

        public Vec2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class Mixer {
        public static class Slot {
            public String name = "";
            public Device.Descriptor.DeviceType preferredAudioInput = Device.Descriptor.DeviceType.UNKNOWN;
            public Device.Descriptor.DeviceType preferredVideoInput = Device.Descriptor.DeviceType.UNKNOWN;
            public Vec2 size = new Vec2(0f, 0f);
            public int zIndex;

            /** A new slot, set up by the given function. */
            public static Slot with(UnaryOperator<Slot> setup) {
                return setup.apply(new Slot());
            }
        }
    }
}
