package server;

import com.google.gson.JsonElement;

/**
 * An exam zone's page (zone.json): GET /android/zone.cgi?id=<zone> answers a signed-in user with the
 * zone's rows (as home's), its heading, its offer [title, plan type] and the other zones [name, url].
 */
public final class ZoneRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/zone.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement zone = server.data("zone.json").getAsJsonObject().getAsJsonObject("zones")
                    .get(request.query.getOrDefault("id", ""));
            return zone == null ? new StubServer.Reply(404, "{}") : StubServer.Reply.json(zone);
        });
    }
}
