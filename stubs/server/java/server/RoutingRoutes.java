package server;

import com.google.gson.JsonElement;

/**
 * ADL deep links (https://www.studyhub.example/adl?to=<name>): the server answers a signed-in user
 * with the action of that name from adl.json, which the app hands to its NavigationController.
 */
public final class RoutingRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/adl", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement action = server.data("adl.json").getAsJsonObject().get(request.query.get("to"));
            return action == null ? new StubServer.Reply(404, "{}") : StubServer.Reply.json(action);
        });
    }
}
