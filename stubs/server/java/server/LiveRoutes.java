package server;

import com.google.gson.JsonObject;

/**
 * Live classes and streams (live.json): the IVS player's stream lookup by content id, for a signed-in user.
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
    }

    static JsonObject live(StubServer server) {
        return server.data("live.json").getAsJsonObject();
    }
}
