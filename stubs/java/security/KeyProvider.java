// Stand-in for the app's key source for offline class videos (security.KeyProvider; the key itself
// is kept hidden in the app and is not decoded here): one provider, a placeholder key.
package security;

import android.content.Context;

public final class KeyProvider {
    public static KeyProvider instance;

    public String getKey(Context context) {
        return "OFFLINE_VIDEO_KEY_PLACEHOLDER";
    }
}
