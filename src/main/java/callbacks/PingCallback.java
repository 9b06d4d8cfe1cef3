package callbacks;

import app.dialogs.AnalyticsClient;

import in.quaralix.prep.data.dto.ping.AppPingModel;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to one ping of the client's repeating schedule. As with the init ping, a reply with an
 * empty ping url or an interval of -1 turns repeating off, so the client's ping timer stops;
 * failures are ignored.
 */
public final class PingCallback implements Callback<AppPingModel> {
    private final AnalyticsClient client;

    public PingCallback(AnalyticsClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(Call<AppPingModel> call, Response<AppPingModel> response) {
        AppPingModel pingModel = response.body();
        if (!response.isSuccessful() || pingModel == null) {
            return;
        }
        Timer timer = client.pingTimer;
        if ((pingModel.getPingurl().isEmpty() || pingModel.getTimeinterval() == -1) && timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onFailure(Call<AppPingModel> call, Throwable t) {
    }
}
