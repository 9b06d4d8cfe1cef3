package server;

import com.google.gson.JsonObject;

/**
 * Live classes, streams and podcasts (live.json): the IVS player's stream lookup by content id and the
 * podcast list (rows of title, audio URL, length in seconds), and a live course's class listing
 * (title, classes, payment info), for a signed-in user.
 */
public final class LiveRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/live/ivsplayer.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject streams = live(server).getAsJsonObject("streams");
            String id = request.query.getOrDefault("id", "");
            if (!streams.has(id)) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(streams.get(id));
        });

        server.on("/cgi/live/liveclass.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject courses = live(server).getAsJsonObject("courses");
            String course = request.query.getOrDefault("course", "");
            if (!courses.has(course)) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(courses.get(course));
        });

        server.on("/banking/android/podcastlist.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject answer = new JsonObject();
            answer.add("pod", live(server).get("podcasts"));
            answer.addProperty("auth", "1");
            return StubServer.Reply.json(answer);
        });
    }

    static JsonObject live(StubServer server) {
        return server.data("live.json").getAsJsonObject();
    }
}
