package server;

import com.google.gson.JsonObject;

/**
 * The "obviren" downloads page: with task "downloadsdata" it lists the e-books of one section
 * (ebooks.json), each with its shown title and the book name it is downloaded by. The token
 * travels bare in a header.
 */
public final class ReadingRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/obviren/downloads.cgi", request -> {
            String token = request.header("token");
            if (token == null || token.isBlank() || "null".equals(token)) return new StubServer.Reply(401, "{}");
            JsonObject sections = server.data("ebooks.json").getAsJsonObject();
            String section = request.query.get("section");
            if (!"downloadsdata".equals(request.query.get("task")) || section == null || !sections.has(section)) {
                return new StubServer.Reply(404, "{}");
            }
            JsonObject reply = new JsonObject();
            reply.add("files", sections.get(section));
            return StubServer.Reply.json(reply);
        });
    }
}
