/*
 * Stateless Comparator for c_2.c_3 values, shared through INSTANCE; both arguments are cast, so
 * other types throw ClassCastException.
 */
package app.clicks2;

import java.util.Comparator;

public final class TrackInfoComparator implements Comparator {
   public static final TrackInfoComparator INSTANCE = new TrackInfoComparator();

   @Override
   public final int compare(Object first, Object second) {
      com.google.android.exoplayer2.ui.c_2.c_3 firstInfo = (com.google.android.exoplayer2.ui.c_2.c_3) first;
      com.google.android.exoplayer2.ui.c_2.c_3 secondInfo = (com.google.android.exoplayer2.ui.c_2.c_3) second;
      // Descending by the numeric key, then ascending by the two remaining keys.
      int result = Integer.compare(secondInfo.b, firstInfo.b);
      if (result == 0) {
         result = firstInfo.c.compareTo(secondInfo.c);
         if (result == 0) {
            result = firstInfo.d.compareTo(secondInfo.d);
         }
      }
      return result;
   }
}
