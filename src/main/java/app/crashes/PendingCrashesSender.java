package app.crashes;

import com.microsoft.appcenter.crashes.Crashes;

import java.util.Objects;

/**
 * Sends the pending crash reports, if there are any.
 */
public class PendingCrashesSender implements Runnable {

    /**
     * Whether to send right away.
     */
    public final boolean immediate;
    public final Crashes crashes;

    public PendingCrashesSender(Crashes crashes, boolean immediate) {
        this.crashes = crashes;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        // Nothing is sent while B is empty.
        if (this.crashes.B.size() > 0) {
            if (immediate) {
                synchronized (this.crashes) {
                    this.crashes.r(new com.microsoft.appcenter.crashes.a_2(this.crashes, 0));
                }
            } else {
                // the crashes listener has to be set here
                Objects.requireNonNull(this.crashes.I);
                synchronized (this.crashes) {
                    this.crashes.r(new com.microsoft.appcenter.crashes.a_2(this.crashes, 0));
                }
            }
        }
    }
}
