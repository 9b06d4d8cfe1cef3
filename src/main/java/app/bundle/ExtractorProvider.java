/*
 * Returns a new single SimpleExtractor on each call whatever the input, reports the installing
 * package through extract, and rebuilds an f0_2 object from a Bundle in c. The four shared
 * instances carry no state, so they behave identically.
 */
package app.bundle;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.FirebaseCommonRegistrar;

import extractor.Extractor;
import extractor.ExtractorSource;

import formats.SimpleExtractor;

import util.Checks;

import versions.VersionComponent;

import java.util.Map;

public final class ExtractorProvider implements com.google.android.exoplayer2.f_2.a_2, ExtractorSource,
        VersionComponent.VersionExtractor {

    public static final ExtractorProvider FIRST = new ExtractorProvider();
    public static final ExtractorProvider SECOND = new ExtractorProvider();
    public static final ExtractorProvider THIRD = new ExtractorProvider();
    public static final ExtractorProvider FOURTH = new ExtractorProvider();

    public Extractor[] createExtractors() {
        return new Extractor[]{ new SimpleExtractor() };
    }

    @Override
    public String extract(Object context) {
        Context context2 = (Context) context;
        String installerPackageName = context2.getPackageManager().getInstallerPackageName(context2.getPackageName());
        // A null installer name becomes an empty string. Otherwise the name is passed through
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        // The bundle must carry 3 under key b(0), or checkArgument fails. A true flag under b(1)
        // selects the constructor that takes the b(2) boolean, and otherwise the no-argument
        // constructor is used.
        Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.f0_2.b(0), -1) == 3);
        return bundle.getBoolean(com.google.android.exoplayer2.f0_2.b(1), false)
                ? new com.google.android.exoplayer2.f0_2(bundle.getBoolean(com.google.android.exoplayer2.f0_2.b(2), false))
                : new com.google.android.exoplayer2.f0_2();
    }
}
