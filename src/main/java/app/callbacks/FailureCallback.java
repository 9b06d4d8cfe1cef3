/*
 * Single-method listener that receives a failure message as a string.
 */
package app.callbacks;

public interface FailureCallback {

    void onFailureReported(String message);
}
