package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The mock catalogue (mock.json): the category search over home.json's courses, a mock test's
 * sections, and the pre-roll notices a user has seen (kept on the user).
 */
public final class MockRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        // The session comes as the pass parameter ("uauth=<token>"), not as a cookie.
        server.on("/search/searchcatapp.php", request -> {
            String pass = request.query.getOrDefault("pass", "");
            if (!pass.startsWith("uauth=") || server.userOf(pass.substring(6)) == null) return new StubServer.Reply(401, "{}");
            String key = request.query.getOrDefault("searchkey", "").trim().toLowerCase();
            JsonArray names = new JsonArray();
            for (JsonElement course : server.data("home.json").getAsJsonObject().getAsJsonArray("courses")) {
                String name = course.getAsJsonObject().get("coursename").getAsString();
                if (!key.isEmpty() && name.toLowerCase().contains(key)) names.add(name);
            }
            JsonObject answer = new JsonObject();
            answer.add("searchlist", names);
            return StubServer.Reply.json(answer);
        });

        server.on("/android/mocksections.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement sections = server.data("mock.json").getAsJsonObject().getAsJsonObject("sections")
                    .get(request.query.getOrDefault("id", ""));
            if (sections == null) return new StubServer.Reply(404, "{}");
            JsonObject answer = new JsonObject();
            answer.add("sections", sections);
            return StubServer.Reply.json(answer);
        });

        server.on("/android/prerollsubmit.cgi", request -> {
            JsonObject user = server.userOf(request);
            String key = request.form.get("key");
            if (user == null) return new StubServer.Reply(401, "");
            if (key == null || key.isEmpty()) return new StubServer.Reply(400, "");
            if (!user.has("prerollseen")) user.add("prerollseen", new JsonArray());
            user.getAsJsonArray("prerollseen").add(key);
            return new StubServer.Reply(200, "ok");
        });
    }
}
