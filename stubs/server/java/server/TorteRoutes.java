package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Skill courses (skillcourses.json): a course group's categories, one tab each, with their
 * courses, for a signed-in user. "id" names the group, without it the file's first group (home's
 * skill-course tab asks so); "tab" names the category to open first, without it the group's first.
 */
public final class TorteRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/skvcourses.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject groups = server.data("skillcourses.json").getAsJsonObject();
            JsonElement group = groups.get(request.query.getOrDefault("id", groups.keySet().iterator().next()));
            if (group == null) return new StubServer.Reply(404, "{}");
            JsonObject answer = group.getAsJsonObject().deepCopy();
            String tab = request.query.getOrDefault("tab", "");
            if (tab.isEmpty() && answer.getAsJsonArray("data").size() > 0) {
                tab = answer.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString();
            }
            answer.addProperty("defaultTab", tab);
            return StubServer.Reply.json(answer);
        });
    }
}
