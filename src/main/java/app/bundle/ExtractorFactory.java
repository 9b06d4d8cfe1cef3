/*
 * Serves several factory roles, and kind selects between them. c rebuilds a state object from a
 * Bundle: kind 2 reads two collections and an index array stored under g0_2 keys, and any other
 * kind reads a GroupState from GroupState keys. createFlacExtractor looks up an optional FLAC
 * extension by reflection and returns its int constructor, or null when that library reports it is
 * unavailable. Both createExtractors overloads return a new one-element array holding a
 * FlagsExtractor built with 0.
 */
package app.bundle;

import android.net.Uri;
import android.os.Bundle;

import bundles.BundleUtils;

import extractor.DefaultExtractorSource;
import extractor.Extractor;
import extractor.ExtractorSource;

import formats.FlagsExtractor;

import groups.GroupState;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public final class ExtractorFactory implements com.google.android.exoplayer2.f_2.a_2,
        DefaultExtractorSource.ExtensionLoader.ConstructorSupplier, ExtractorSource {

    /**
     * None of the shared instances uses kind 2, so calling c on any of them takes the GroupState
     * branch.
     */
    public static final ExtractorFactory KIND_ZERO = new ExtractorFactory(0);
    public static final ExtractorFactory KIND_ONE = new ExtractorFactory(1);
    public static final ExtractorFactory KIND_THREE = new ExtractorFactory(3);
    public static final ExtractorFactory KIND_FOUR = new ExtractorFactory(4);
    public static final ExtractorFactory KIND_FIVE = new ExtractorFactory(5);

    public final int kind;

    public ExtractorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Constructor createFlacExtractor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor<? extends Extractor> flacExtractorConstructor;
        int[] typeOrder = DefaultExtractorSource.TYPE_ORDER;
        // Reflection keeps the extension optional. If the class is absent, Class.forName throws
        // ClassNotFoundException to the caller. Boolean.TRUE.equals treats a null or non-Boolean
        // result as unavailable, which gives the null return.
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            flacExtractorConstructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        } else {
            flacExtractorConstructor = null;
        }
        return flacExtractorConstructor;
    }

    public Extractor[] createExtractors() {
        Extractor[] defaultFlacExtractor = new Extractor[1];
        defaultFlacExtractor[0] = new FlagsExtractor(0);
        return defaultFlacExtractor;
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        switch (kind) {
            case 2 -> {
                com.google.common.collect.q_2 windows = com.google.android.exoplayer2.g0_2.b(com.google.android.exoplayer2.g0_2.d_2.S,
                        BundleUtils.getBundle(bundle, com.google.android.exoplayer2.g0_2.t(0)));
                com.google.common.collect.q_2 periods = com.google.android.exoplayer2.g0_2.b(com.google.android.exoplayer2.g0_2.b_2.F,
                        BundleUtils.getBundle(bundle, com.google.android.exoplayer2.g0_2.t(1)));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.g0_2.t(2));
                // Without a stored order, the array defaults to the identity order 0 to n-1, where
                // n comes from the windows' B field. For example, n = 3 gives {0, 1, 2}.
                if (intArray == null) {
                    intArray = new int[((com.google.common.collect.f0_2) windows).B];
                    for (int index = 0; index < intArray.length; index++) {
                        intArray[index] = index;
                    }
                }
                return new com.google.android.exoplayer2.g0_2.c_2(windows, periods, intArray);
            }
            default -> {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(GroupState.keyFor(1));
                // A missing list gives an empty group array. Otherwise each element is cast to
                // Bundle and rebuilt through GroupState.Group.CREATOR in list order, so an element
                // that is not a Bundle throws ClassCastException.
                GroupState.Group[] groups = parcelableArrayList == null ? new GroupState.Group[0] : new GroupState.Group[parcelableArrayList.size()];
                for (int i = 0; i < groups.length; i++) {
                    com.google.android.exoplayer2.f_2.a_2<GroupState.Group> creator = GroupState.Group.CREATOR;
                    groups[i] = (GroupState.Group) ((GroupFactory) creator).c((Bundle) parcelableArrayList.get(i));
                }
                // Absent keys fall back to the literal defaults given in these calls, and count
                // uses getInt's own default of 0.
                long position = bundle.getLong(GroupState.keyFor(2), 0L);
                long duration = bundle.getLong(GroupState.keyFor(3), -9223372036854775807L);
                int count = bundle.getInt(GroupState.keyFor(4));
                return new GroupState(null, groups, position, duration, count);
            }
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }
}
