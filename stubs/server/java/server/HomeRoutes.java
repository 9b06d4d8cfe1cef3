package server;

import com.google.gson.JsonObject;

/**
 * The home screen's data (home.json) for a signed-in user, with the user's name filled in; the
 * wallet; the update check (update.json); and the start-up reports (install referrer, push id,
 * location, user name, store rating), which are stored on the user.
 */
public final class HomeRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/start-v16.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject home = server.data("home.json").getAsJsonObject().deepCopy();
            home.addProperty("dispname", user.get("name").getAsString());
            return StubServer.Reply.json(home);
        });
        server.on("/android/wallet.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject wallet = new JsonObject();
            wallet.addProperty("amount", user.has("wallet") ? user.get("wallet").getAsString() : "0");
            // The same address is the wallet's plan type when the wallet's plans are asked for.
            wallet.add("planList", UpgradeRoutes.planList(server, request));
            return StubServer.Reply.json(wallet);
        });
        server.on("/android/forceupdate.cgi", request -> StubServer.Reply.json(server.data("update.json")));
        JsonObject status = new JsonObject();
        status.addProperty("status", "1");
        status.addProperty("auth", "1");
        report(server, "/android/playref.cgi", "referrer", "ref", status);
        report(server, "/android/onesig.cgi", "playerId", "playerid", status);
        report(server, "/android/location.cgi", "location", null, status);
        // The user-name push is answered with one plain string.
        report(server, "/android/usernamepush.cgi", "pushName", "gccid", "\"ok\"");
        // The store rating sends "info"; the solution screen's suggestion sends "rating" and "suggestion".
        server.on("/exams/log/playstore.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            if (request.form.containsKey("info")) user.addProperty("rating", request.form.get("info"));
            else user.add("suggestion", new com.google.gson.Gson().toJsonTree(request.form));
            return StubServer.Reply.json("\"ok\"");
        });
    }

    /** Keeps a reported value (or the whole form) on the signed-in user and gives the answer. */
    private static void report(StubServer server, String path, String property, String field, Object answer) {
        server.on(path, request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            user.addProperty(property, field == null ? request.form.toString() : request.form.get(field));
            return StubServer.Reply.json(answer);
        });
    }
}
