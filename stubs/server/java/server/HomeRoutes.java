package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home screen's data (home.json) for a signed-in user, with the user's name and chosen exam filled in; the
 * wallet; the update check (update.json); and the start-up reports (install referrer, push id,
 * location, user name, store rating), which are stored on the user. An unknown token gets ENDED.
 */
public final class HomeRoutes implements Routes {

    /** An unknown or ended session: the app reads the body's auth flag, "0" sends the user back to log-in. */
    static final StubServer.Reply ENDED = new StubServer.Reply(200, "{\"auth\":\"0\"}");

    @Override
    public void addTo(StubServer server) {
        server.on("/android/start-v16.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return ENDED;
            JsonObject home = server.data("home.json").getAsJsonObject().deepCopy();
            home.addProperty("dispname", user.get("name").getAsString());
            ResultsRoutes.mentorLastTest(home, user);
            // "type" is the exam the user chose on the category screen: it is kept, and marks that course selected.
            if (request.query.containsKey("type")) user.addProperty("course", request.query.get("type"));
            if (user.has("course")) for (JsonElement course : home.getAsJsonArray("courses")) {
                JsonObject c = course.getAsJsonObject();
                c.remove("selected");
                if (c.get("coursename").getAsString().equals(user.get("course").getAsString())) c.addProperty("selected", "1");
            }
            return StubServer.Reply.json(home);
        });
        server.on("/android/wallet.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return ENDED;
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
            if (user == null) return ENDED;
            if (request.form.containsKey("info")) user.addProperty("rating", request.form.get("info"));
            else user.add("suggestion", new com.google.gson.Gson().toJsonTree(request.form));
            return StubServer.Reply.json("\"ok\"");
        });
    }

    /** Keeps a reported value (or the whole form) on the signed-in user and gives the answer. */
    private static void report(StubServer server, String path, String property, String field, Object answer) {
        server.on(path, request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return ENDED;
            user.addProperty(property, field == null ? request.form.toString() : request.form.get(field));
            return StubServer.Reply.json(answer);
        });
    }
}
