/*
 * Shared static helpers: attribute id arrays, empty array constants, binary search over a sorted
 * array prefix, null-tolerant equality, rounding of array capacities, a lazily created EventBus
 * and a ValueSupplier singleton. Only sBus is shared mutable state.
 */
package app.dialogs;

import org.greenrobot.eventbus.EventBus;
import locator.ServiceLocator;
import app.analytics4.ValueKey;
import app.analytics4.ValueKeys;
import app.analytics4.ValueSupplier;

public class ArrayUtils implements ValueSupplier {
    public static final int[] DRAWABLE_CONTAINER_ATTRS = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] ID_DRAWABLE_ATTRS = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] TRANSITION_ATTRS = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches only the first size elements, which must be sorted ascending. It returns a matching
     * index or, when the target is absent, ~insertionPoint, which is negative. Example: {2,5,9}
     * with target 6 moves lo to 2 and drops hi to 1, so it returns ~2 = -3.
     */
    public static int binarySearchInts(int[] array, int size, int target) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int mValue = array[mid];
            if (mValue < target) {
                lo = mid + 1;
            } else if (mValue <= target) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static int binarySearchLongs(long[] array, int size, long target) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long mValue = array[mid];
            if (mValue < target) {
                lo = mid + 1;
            } else if (mValue <= target) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static boolean objectEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Example: 6 ints are 24 bytes, which round up to 52, giving 13.
     */
    public static int idealIntArraySize(int size) {
        return idealByteArraySize(size * 4) / 4;
    }

    public static int idealLongArraySize(int size) {
        return idealByteArraySize(size * 8) / 8;
    }


    /**
     * Returns the first (1 << i) - 12, from i = 4 upward, that is at least need: 20 stays 20, 21
     * becomes 52, and zero or less gives 4.
     */
    public static int idealByteArraySize(int need) {

        for (int i = 4; i < 32; ++i) {

            if (need <= (1 << i) - 12) {

                return (1 << i) - 12;
            }
        }

        return need;
    }

    /**
     * The field is public and writable, so a bus set here before the first getBus call is the one
     * returned.
     */
    public static EventBus sBus;

    /**
     * The bus is created on the first call and reused afterwards.
     */
    public static EventBus getBus() {
        if (sBus == null) {
            sBus = new EventBus();
        }

        return sBus;
    }

    public static final ValueSupplier INSTANCE = new ArrayUtils();

    @Override
    public Object get() {
        ValueKey<Long> key = ValueKeys.LONG_KEY;
        return ServiceLocator.holder.current().getValue();
    }
}
