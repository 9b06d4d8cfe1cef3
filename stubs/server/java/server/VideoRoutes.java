package server;

import com.google.gson.JsonObject;

/**
 * Class videos: the Impartus classroom link of a class (impartus.json: class id to the classroom
 * page), for a signed-in user only; "auth" tells the app whether the session was accepted.
 */
public final class VideoRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/impartus.cgi", request -> {
            JsonObject reply = new JsonObject();
            if (server.userOf(request) == null) {
                reply.addProperty("auth", "0");
                return StubServer.Reply.json(reply);
            }
            JsonObject classes = server.data("impartus.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !classes.has(id)) return new StubServer.Reply(404, "{}");
            reply.addProperty("auth", "1");
            reply.addProperty("url", classes.get(id).getAsString());
            return StubServer.Reply.json(reply);
        });
    }
}
