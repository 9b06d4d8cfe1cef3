/*
 * Fetches the app instance id from a remote measurement service for a host, respecting analytics
 * storage consent. When consent is denied, it clears both the cached id and the stored preference
 * without calling the service. When consent is granted, it caches and persists any non-null id the
 * service returns, then tells the host the service was used. On every path, including early
 * returns and a remote failure, the finally block delivers the id, or null, to the callback.
 */
package app.analytics4;

import android.os.RemoteException;

import callback.ResultCallback;

import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;

public final class AppInstanceIdTask implements Runnable {
    public final zzp appInfo;
    public final ResultCallback callback;
    public final AppMeasurementHost host;

    public AppInstanceIdTask(
        AppMeasurementHost appMeasurementHost,
        zzp info,
        ResultCallback resultCallback
    ) {
        this.host = appMeasurementHost;
        appInfo = info;
        callback = resultCallback;
    }

    @Override
    public final void run() {
        String appInstanceId = null;

        try {
            if (!host.runtime.getPreferences().getConsentSettings().isAnalyticsStorageGranted()) {
                host.runtime.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                // Clearing both the cached and the stored copy means a denial leaves no earlier id
                // behind.
                host.runtime.getIdentity().cachedAppInstanceId.set(null);
                host.runtime.getPreferences().appInstanceId.setValue(null);
                return;
            }

            RemoteMeasurementService remoteMeasurementService = host.service;
            if (remoteMeasurementService == null) {
                host.runtime.getLogger().error.log("Failed to get app instance id");
                return;
            }

            Objects.requireNonNull(appInfo, "null reference");
            appInstanceId = remoteMeasurementService.getAppInstanceId(appInfo);
            // A null reply leaves the cached and stored ids unchanged, but the callback still
            // receives null.
            if (appInstanceId != null) {
                host.runtime.getIdentity().cachedAppInstanceId.set(appInstanceId);
                host.runtime.getPreferences().appInstanceId.setValue(appInstanceId);
            }
            host.onServiceUsed();
        } catch (RemoteException e) {
            host.runtime.getLogger().error.logWithValue("Failed to get app instance id", e);
        } finally {
            // The callback always receives the outcome, null when no id was obtained.
            host.runtime.getResultDispatcher().sendString(callback, appInstanceId);
        }
    }
}
