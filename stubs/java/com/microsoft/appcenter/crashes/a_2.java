// Stand-in for App Center Crashes' send-pending-reports task (not served): there is no App Center
// host, so the pending reports are dropped as sent.
package com.microsoft.appcenter.crashes;

public final class a_2 implements Runnable {
    private final Crashes crashes;

    public a_2(Crashes crashes, int kind) {
        this.crashes = crashes;
    }

    @Override
    public void run() {
        crashes.B.clear();
    }
}
