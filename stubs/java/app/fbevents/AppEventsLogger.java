// Stand-in for the Facebook SDK's AppEventsLogger (renamed package; not served): purchases are
// accepted and go nowhere.
package app.fbevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public final AppEventsLogger impl = this;

    public AppEventsLogger(Context context, String applicationId, Object accessToken, Object flags) {
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters, boolean implicit) {
    }
}
