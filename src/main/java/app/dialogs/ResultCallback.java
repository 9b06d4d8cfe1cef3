/*
 * Callback for completion, reset and a boolean result.
 */
package app.dialogs;

public interface ResultCallback {
    void onComplete();

    void onReset();

    void onResult(boolean result);
}
