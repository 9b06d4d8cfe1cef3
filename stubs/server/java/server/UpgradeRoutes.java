package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Wallet plans, the payment page and the referral page (upgrade.json). The payment page is a
 * stand-in that takes no payment: nothing here marks a plan paid, so what a user may open stays
 * what the server's own flags say.
 */
public final class UpgradeRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/walletplans.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement plans = upgrade(server).getAsJsonObject("plans").get(request.query.getOrDefault("type", ""));
            if (plans == null) return new StubServer.Reply(404, "{}");
            JsonArray planList = new JsonArray();
            for (JsonElement p : plans.getAsJsonArray()) {
                JsonArray plan = new JsonArray();
                plan.add(p.getAsJsonObject().get("name"));
                plan.add(base(request) + "/android/pay.cgi?plan=" + p.getAsJsonObject().get("id").getAsString());
                planList.add(plan);
            }
            JsonObject answer = new JsonObject();
            answer.add("planList", planList);
            return StubServer.Reply.json(answer);
        });

        server.on("/android/pay.cgi", request ->
                new StubServer.Reply(200, "<html><body>Payment pending. This stand-in takes no payment.</body></html>"));

        server.on("/android/referral.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String code = upgrade(server).getAsJsonObject("referral").get(user.get("email").getAsString()).getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("url", base(request) + "/android/referral-terms.html");
            answer.addProperty("toptext", "Your referral code: <b>" + code + "</b>");
            answer.addProperty("copytext", code);
            answer.addProperty("copybuttontext", "Copy Code");
            answer.addProperty("sharetext", "Share your code");
            JsonArray sharelist = new JsonArray();
            JsonArray share = new JsonArray();
            share.add(base(request) + "/img/share.png");
            share.add("https://wa.me/?text=Join%20with%20my%20code%20" + code);
            sharelist.add(share);
            answer.add("sharelist", sharelist);
            return StubServer.Reply.json(answer);
        });
    }

    private static JsonObject upgrade(StubServer server) {
        return server.data("upgrade.json").getAsJsonObject();
    }

    private static String base(StubServer.Request request) {
        return "http://" + request.header("Host");
    }
}
