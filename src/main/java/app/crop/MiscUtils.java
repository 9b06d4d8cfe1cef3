package app.crop;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MiscUtils {
   public static int[] createDefaultIntArray() {
      return new int[5];
   }

   public static Bundle buildBundle(String keyA, int valueA, String keyB, String valueB) {
      Bundle b = new Bundle();
      b.putInt(keyA, valueA);
      b.putString(keyB, valueB);
      return b;
   }

   public static String concatFields(String a, int b, String c, int d) {
      // Joined in argument order, e.g. ("q", 1, "-", 2) gives "q1-2".
      return a + b + c + d;
   }

   public static StringBuilder buildStringBuilder(String a, int b, String c) {
      return new StringBuilder().append(a).append(b).append(c);
   }

   // Main dispatcher factories listed directly rather than discovered at runtime.
   public static Iterator loadServiceProviders() {
      // The Android factory is the one listed (the test factory is not on the app's class path). Any failure while building the list is
      // rethrown as ServiceConfigurationError, the error ServiceLoader callers expect.
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

   }
}
