/*
 * Provides a shared listener that ignores expand and collapse state changes, plus a helper that
 * fills a map with four entries.
 */
package app.ui.listeners2;

import in.quaralix.prep.utils.ExpandableTextView;

import java.util.HashMap;

public final class NoOpExpandListener implements ExpandableTextView.OnStateChangeListener {
    /**
     * One shared instance, as the listener has no state.
     */
    public static final NoOpExpandListener INSTANCE = new NoOpExpandListener();

    /**
     * Puts the four pairs in order, so a repeated key keeps its later value. For example, if key
     * equals key3, the map holds value3.
     */
    public static void putEntries(int value, HashMap map, String key, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key, value);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    /**
     * Does nothing for either state.
     */
    @Override
    public void onStateChanged(boolean expanded) {
    }
}
