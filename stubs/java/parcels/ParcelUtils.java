// Stand-in for an SDK's parcel helper (renamed package; not served): copies a list into an ArrayList.
package parcels;

import java.util.ArrayList;
import java.util.List;

public final class ParcelUtils {
    public static ArrayList toArrayList(List list) {
        return list instanceof ArrayList ? (ArrayList) list : new ArrayList(list);
    }
}
