// Stand-in for the Facebook SDK's feature manager (renamed package; not served): the feature list and the prefix table that maps classes to features.
package features;

import java.util.HashMap;
import java.util.Map;

public final class FeatureManager {
    public static final FeatureManager INSTANCE = new FeatureManager();
    public static final Map<Feature, String[]> featureMap = new HashMap<>();

    public enum Feature {
        Unknown, AAM, CodelessEvents, JalriNia, ErrorReport, AnrReport, PrivacyProtection, SuggestedEvents,
        RestrictiveDataFiltering, IntelligentIntegrity, ProtectedMode, MACARuleMatching, BlocklistEvents,
        FilterRedactedEvents, FilterSensitiveParams, EventDeactivation, OnDeviceEventProcessing, IapLogging, Monitoring;

        /** The preference key under which the feature's disabled marker is kept. */
        public String getPrefKey() {
            return "FBSDKFeature" + name();
        }
    }
}
