// Stand-in for play-services-ads' overlay activity receiver (renamed package; not served): stops it.
package runtime;

public interface OverlayStopper {
    void stop();
}
