// Stand-in for play-services-ads' overlay listener (renamed package; play-services-ads is not served): closes the overlay.
package runtime;

public interface OverlayCloseable {
    void close();
}
