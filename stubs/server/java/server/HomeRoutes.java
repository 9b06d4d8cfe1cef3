package server;

import com.google.gson.JsonObject;

/** The home screen's data (home.json) for a signed-in user, with the user's name filled in. */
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
    }
}
