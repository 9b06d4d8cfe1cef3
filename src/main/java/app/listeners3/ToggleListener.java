/*
 * Reports an on/off state; the nested ResultListener reports a result with marks, an index, or a
 * cancel.
 */
package app.listeners3;

public interface ToggleListener {

    void onToggle(final boolean isOn);

    interface ResultListener {
        void onResult(final String result, final String marks);
        void onIndex(final int index);
        void onCancel();
    }
}
