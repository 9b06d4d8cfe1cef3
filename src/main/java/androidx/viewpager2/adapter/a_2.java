package androidx.viewpager2.adapter;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import in.quaralix.prep.data.Resource;

/**
 * The app's R8 outline holder (not a viewpager2 API): one-line helpers that R8 moved out of their
 * callers. c(...) is the default-argument form of "liveData.value = Resource.Loading()", b(k, v)
 * a one-entry parameter map.
 */
public final class a_2 {
    private a_2() {
    }

    /** Bit 1 of mask means the data argument was left out: loading carries no data then. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(Object data, int mask, Object marker, MutableLiveData liveData) {
        liveData.setValue(new Resource.Loading((mask & 1) != 0 ? null : data));
    }

    public static HashMap<String, String> b(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
