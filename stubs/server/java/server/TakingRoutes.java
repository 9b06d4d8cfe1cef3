package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Tests (tests.json) as the test screen takes them: a test with its sections and questions (and
 * the time left when the user paused it), the submitted answers scored against the test's key and
 * kept on the user, and a pause kept on the user.
 */
public final class TakingRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/test.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.query.getOrDefault("id", "");
            JsonElement test = server.data("tests.json").getAsJsonObject().getAsJsonObject("tests").get(id);
            if (test == null) return new StubServer.Reply(404, "{}");
            JsonObject answer = test.getAsJsonObject().deepCopy();
            if (user.has("testpauses") && user.getAsJsonObject("testpauses").has(id)) {
                JsonObject pause = new JsonObject();
                pause.add("tl", user.getAsJsonObject("testpauses").get(id));
                answer.add("pdata", pause);
            }
            return StubServer.Reply.json(answer);
        });

        // The form holds each answered question's id with its 1-based option, and qpi, the test id.
        server.on("/android/testsubmit.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.form.getOrDefault("qpi", "");
            JsonObject key = server.data("tests.json").getAsJsonObject().getAsJsonObject("keys").getAsJsonObject(id);
            if (key == null) return new StubServer.Reply(404, "{}");
            int correct = 0, wrong = 0;
            for (Map.Entry<String, JsonElement> question : key.entrySet()) {
                String given = request.form.getOrDefault(question.getKey(), "");
                if (given.isEmpty()) continue;
                if (given.equals(question.getValue().getAsString())) correct++; else wrong++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", "1");
            result.addProperty("testid", id);
            result.addProperty("correct", correct);
            result.addProperty("wrong", wrong);
            result.addProperty("unattempted", key.size() - correct - wrong);
            if (!user.has("testresults")) user.add("testresults", new JsonArray());
            user.getAsJsonArray("testresults").add(result);
            if (user.has("testpauses")) user.getAsJsonObject("testpauses").remove(id);
            return StubServer.Reply.json(result);
        });

        // testid carries the time left (hh:mm:ss), qpi the test.
        server.on("/android/testpause.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.form.getOrDefault("qpi", "");
            String timeLeft = request.form.getOrDefault("testid", "");
            JsonObject status = new JsonObject();
            if (id.isEmpty() || timeLeft.isEmpty()) {
                status.addProperty("status", "0");
                return StubServer.Reply.json(status);
            }
            if (!user.has("testpauses")) user.add("testpauses", new JsonObject());
            user.getAsJsonObject("testpauses").addProperty(id, timeLeft);
            status.addProperty("status", "1");
            return StubServer.Reply.json(status);
        });
    }
}
