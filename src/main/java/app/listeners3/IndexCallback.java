/*
 * Callback that hands one int index to its listener.
 */
package app.listeners3;

public interface IndexCallback {
    void onIndexSelected(int index);
}
