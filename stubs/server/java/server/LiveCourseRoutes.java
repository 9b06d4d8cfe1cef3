package server;

import com.google.gson.JsonElement;

/**
 * A live course's detail page (livecourses.json), for a signed-in user: its overview blocks, one
 * class-info entry per further tab ([title, sessions or list id, type]), payment info, the premium
 * flag and the tab shown first; a class's notes file, which its session row downloads.
 */
public final class LiveCourseRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/live/livecourse.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            String course = request.query.getOrDefault("course", "");
            JsonElement details = server.data("livecourses.json").getAsJsonObject().get(course);
            if (details == null) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(details);
        });
        server.on("/files/live/preamble-notes.pdf", request -> new StubServer.Reply(200, "%PDF-1.4 Preamble: notes of the class\n%%EOF\n"));
    }
}
