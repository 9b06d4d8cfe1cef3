package server;

import com.google.gson.JsonObject;

/**
 * The "obviren" downloads page: with task "downloadsdata" it lists the e-books of one section
 * (ebooks.json), each with its shown title and the book name it is downloaded by (its address).
 * The token travels bare in a header.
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
        // The books themselves, at the addresses the lists give (ebooks.json's book names, the
        // free e-books' links): a one-page PDF each.
        java.util.regex.Matcher books = java.util.regex.Pattern.compile("https://[^/\"]+(/ebooks/[^\"]+\\.pdf)")
                .matcher(server.data("ebooks.json").toString() + server.data("freeebooks.json"));
        while (books.find()) {
            server.on(books.group(1), request -> new StubServer.Reply(200, "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n"));
        }
    }
}
