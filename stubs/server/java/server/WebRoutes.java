package server;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Lesson pages (lessons.json: lesson id to HTML, sent URL-encoded as the app keeps them) and lesson
 * lists (lessonlists.json: list id to its tabs, each a title then rows of name, note, status and page)
 * for a signed-in user, and the site's RSS feed (feed.xml).
 */
public final class WebRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/lesson.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject lessons = server.data("lessons.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !lessons.has(id)) return new StubServer.Reply(404, "{}");
            JsonObject page = new JsonObject();
            page.addProperty("webdata", URLEncoder.encode(lessons.get(id).getAsString(), StandardCharsets.UTF_8));
            return StubServer.Reply.json(page);
        });
        server.on("/android/lessonlist.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject lists = server.data("lessonlists.json").getAsJsonObject();
            String id = request.query.get("id");
            return id == null || !lists.has(id) ? new StubServer.Reply(404, "{}") : StubServer.Reply.json(lists.get(id));
        });
        server.on("/feed/", request -> {
            try (InputStream in = WebRoutes.class.getClassLoader().getResourceAsStream("server/feed.xml")) {
                if (in == null) throw new IOException("server/feed.xml is missing");
                return new StubServer.Reply(200, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        });
    }
}
