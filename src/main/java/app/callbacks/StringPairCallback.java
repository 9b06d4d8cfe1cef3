/*
 * Listener with a two-string result callback and a one-string error callback.
 */
package app.callbacks;

public interface StringPairCallback {
    void onResult(String drama, String sec);
    void onError(String sec);
}
