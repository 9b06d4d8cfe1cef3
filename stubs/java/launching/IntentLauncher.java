// Stand-in for play-services-ads' activity launcher (renamed package; not served): starts the intent.
package launching;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
