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
        // free e-books' links): a one-page PDF each, titled with its book's name. A free e-book is
        // sent under the file name the app's shelf reads: <name>====<number>=OB.pdf.
        java.util.Map<String, String> titles = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> section : server.data("ebooks.json").getAsJsonObject().entrySet()) {
            for (com.google.gson.JsonElement book : section.getValue().getAsJsonArray()) {
                titles.put(book.getAsJsonObject().get("bookname").getAsString(), book.getAsJsonObject().get("titletext").getAsString().replaceAll("<[^>]+>", ""));
            }
        }
        java.util.Set<String> shelf = new java.util.HashSet<>();
        for (com.google.gson.JsonElement section : server.data("freeebooks.json").getAsJsonObject().getAsJsonArray("ebooks")) {
            for (com.google.gson.JsonElement book : section.getAsJsonArray()) {
                if (!book.isJsonArray()) continue;
                titles.put(book.getAsJsonArray().get(1).getAsString(), book.getAsJsonArray().get(0).getAsString());
                shelf.add(book.getAsJsonArray().get(1).getAsString());
            }
        }
        int number = 0;
        for (java.util.Map.Entry<String, String> book : titles.entrySet()) {
            String title = book.getValue();
            String fileName = shelf.contains(book.getKey()) ? title + "====" + ++number + "=OB.pdf" : null;
            server.on(java.net.URI.create(book.getKey()).getPath(), request -> {
                String pdf = "%PDF-1.4\n1 0 obj << /Title (" + title + ") >> endobj\n2 0 obj << /Type /Catalog >> endobj\n"
                        + "trailer << /Root 2 0 R /Info 1 0 R >>\n%%EOF\n";
                StubServer.Reply reply = new StubServer.Reply(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/pdf");
                if (fileName != null) reply.headers.put("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
                return reply;
            });
        }
    }
}
