/*
 * Single-method listener through which one string message is delivered.
 */
package app.callbacks;

public interface StringCallback {
    void onMessage(String message);
}
