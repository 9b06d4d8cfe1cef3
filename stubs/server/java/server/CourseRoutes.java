package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Paid courses and spoken-English practice (courses.json), for a signed-in user: an IGL course
 * page and a section's subject tabs, a skill-course landing page, a spoken-English practice set,
 * and the assessment of a recording sent as the multipart part "audio" (a WAV file). Speech can't
 * be scored here: any recording gets the one stored result, which is kept on the user and answered
 * again when the summary is asked for without a recording (before any, the answer carries an error
 * text).
 */
public final class CourseRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        byId(server, "/android/igl.cgi", "igl");
        byId(server, "/android/iglsubjects.cgi", "iglsubjects");
        byId(server, "/android/skilllanding.cgi", "skilllanding");
        byId(server, "/android/spokenenglish.cgi", "spoken");

        // A course's mock tests (courses.json "mocks": course id -> test ids), one row each as the mocks
        // tab reads it: [name the test opens under, name the row shows, "AV", the test's address], from
        // tests.json; "usenewapp" 1 opens an "AV" row as a test, not as a web page.
        server.on("/android/mocks.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement ids = server.data("courses.json").getAsJsonObject().getAsJsonObject("mocks")
                    .get(request.query.getOrDefault("id", ""));
            if (ids == null) return new StubServer.Reply(404, "{}");
            JsonObject tests = server.data("tests.json").getAsJsonObject().getAsJsonObject("tests");
            JsonArray rows = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject test = tests.getAsJsonObject(id.getAsString());
                JsonArray row = new JsonArray();
                row.add(test.get("testname").getAsString());
                row.add(test.get("testname").getAsString());
                row.add("AV");
                row.add("https://www.prepapp.example/android/test.cgi?id=" + id.getAsString());
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("mockListDataList", rows);
            answer.addProperty("usenewapp", 1);
            return StubServer.Reply.json(answer);
        });

        server.on("/android/spokensummary.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            boolean hasRecording = body.contains("name=\"audio\"") && body.contains("RIFF") && body.contains("WAVE");
            JsonObject answer = server.data("courses.json").getAsJsonObject().getAsJsonObject("spokensummary").deepCopy();
            if (hasRecording) user.addProperty("spokenAssessed", true);
            else if (!user.has("spokenAssessed")) {
                answer = new JsonObject();
                answer.addProperty("error", "No recording received");
                answer.addProperty("premium", 0);
            }
            return StubServer.Reply.json(answer);
        });
    }

    private static void byId(StubServer server, String path, String key) {
        server.on(path, request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement item = server.data("courses.json").getAsJsonObject().getAsJsonObject(key)
                    .get(request.query.getOrDefault("id", ""));
            return item == null ? new StubServer.Reply(404, "{}") : StubServer.Reply.json(item);
        });
    }
}
