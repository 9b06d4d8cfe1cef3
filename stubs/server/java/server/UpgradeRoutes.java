package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Plan lists, the payment page and the referral page (upgrade.json). The payment page is a
 * stand-in that takes no payment: nothing here marks a plan paid, so what a user may open stays
 * what the server's own flags say.
 */
public final class UpgradeRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        // The app fetches the address it is given as its plan type; plan lists are kept under that
        // address's path and query. The wallet's own address also answers its balance (HomeRoutes).
        for (String address : upgrade(server).getAsJsonObject("plans").keySet()) {
            String path = address.split("\\?")[0];
            if (path.equals("/android/wallet.cgi")) continue;
            server.on(path, request -> {
                if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
                JsonArray planList = planList(server, request);
                if (planList == null) return new StubServer.Reply(404, "{}");
                JsonObject answer = new JsonObject();
                answer.add("planList", planList);
                return StubServer.Reply.json(answer);
            });
        }

        server.on("/android/pay.cgi", request ->
                new StubServer.Reply(200, "<html><body>Payment pending. This stand-in takes no payment.</body></html>"));

        server.on("/android/referral.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            // The page of the referral offer the app names ("code"), with the user's own code (one is
            // made and kept for a user who has none).
            JsonObject referral = upgrade(server).getAsJsonObject("referral");
            JsonElement offer = referral.getAsJsonObject("offers").get(request.query.getOrDefault("code", ""));
            if (offer == null) return new StubServer.Reply(404, "{}");
            JsonObject codes = referral.getAsJsonObject("codes");
            String email = user.get("email").getAsString();
            if (!codes.has(email)) {
                codes.addProperty(email, user.get("name").getAsString().toUpperCase(java.util.Locale.ROOT).replaceAll("[^A-Z]", "") + (50 + codes.size()));
            }
            String code = codes.get(email).getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("url", base(request) + offer.getAsJsonObject().get("terms").getAsString());
            answer.addProperty("toptext", "Your referral code: <b>" + code + "</b>");
            answer.addProperty("copytext", code);
            answer.addProperty("copybuttontext", "Copy Code");
            answer.addProperty("sharetext", "Share your code");
            JsonArray sharelist = new JsonArray();
            JsonArray share = new JsonArray();
            share.add(base(request) + "/img/share.png");
            share.add("https://wa.me/?text=" + offer.getAsJsonObject().get("share").getAsString().replace(" ", "%20") + "%20" + code);
            sharelist.add(share);
            answer.add("sharelist", sharelist);
            return StubServer.Reply.json(answer);
        });
    }

    /** The plans kept for the request's path and query, each as [name, payment page], or null. */
    static JsonArray planList(StubServer server, StubServer.Request request) {
        StringBuilder address = new StringBuilder(request.path);
        request.query.forEach((k, v) -> address.append(address.indexOf("?") < 0 ? '?' : '&').append(k).append('=').append(v));
        JsonElement plans = upgrade(server).getAsJsonObject("plans").get(address.toString());
        if (plans == null) return null;
        JsonArray planList = new JsonArray();
        for (JsonElement p : plans.getAsJsonArray()) {
            JsonArray plan = new JsonArray();
            plan.add(p.getAsJsonObject().get("name"));
            plan.add(base(request) + "/android/pay.cgi?plan=" + p.getAsJsonObject().get("id").getAsString());
            planList.add(plan);
        }
        return planList;
    }

    private static JsonObject upgrade(StubServer server) {
        return server.data("upgrade.json").getAsJsonObject();
    }

    private static String base(StubServer.Request request) {
        return "http://" + request.header("Host");
    }
}
