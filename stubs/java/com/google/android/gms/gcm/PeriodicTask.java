// Stand-in for play-services-gcm's PeriodicTask (not served): a repeating task for a GcmTaskService.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class PeriodicTask {
    public final Class<? extends GcmTaskService> service;
    public final String tag;
    public final long period;
    public final Bundle extras;

    PeriodicTask(Builder b) {
        service = b.service;
        tag = b.tag;
        period = b.period;
        extras = b.extras;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long period;
        private Bundle extras;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPeriod(long seconds) {
            this.period = seconds;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Builds without checks, unlike play-services-gcm, which throws IllegalArgumentException
         * when the service, tag or period is not set.
         */
        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
