/*
 * Shared registration for the common service: one client key, an API built by CommonClientBuilder
 * with no options, and an a0.d_2 instance.
 */
package app.telemetry;

import com.google.android.gms.common.api.Api;

public final class CommonApi {

    public static final Api.ClientKey<CommonClient> clientKey = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Common.API", new CommonClientBuilder(), clientKey);
    public static final a0.d_2 clientHelper = new a0.d_2();
}
