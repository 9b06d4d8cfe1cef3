package server;

import com.google.gson.JsonObject;

/**
 * Video-call stages (stage.json: stage id to its join answer: token, state, whether several users
 * share it, the lowest SDK level that joins natively, the web link for other devices, and an error
 * text once it is over). Only a signed-in user gets an answer.
 */
public final class StageRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/android/stage.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject stages = server.data("stage.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !stages.has(id)) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(stages.get(id));
        });
    }
}
