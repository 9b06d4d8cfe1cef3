package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Tests (tests.json) as the test screen takes them: a test with its sections and questions (and
 * the time left when the user paused it), the submitted answers scored against the test's key and
 * kept on the user with the time taken on each, and a pause kept on the user.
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

        // The form holds qpi, the test id, and "data", a JSON map of each question posted to {o: its 1-based
        // option, t: its timer readings}, as the test screen and the speed drill post it. The answers given and
        // the time taken on each are kept with the result.
        server.on("/android/testsubmit.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.form.getOrDefault("qpi", "");
            JsonObject key = server.data("tests.json").getAsJsonObject().getAsJsonObject("keys").getAsJsonObject(id);
            if (key == null) return new StubServer.Reply(404, "{}");
            JsonObject answers = new JsonObject(), times = new JsonObject();
            for (Map.Entry<String, JsonElement> posted : JsonParser.parseString(request.form.getOrDefault("data", "{}")).getAsJsonObject().entrySet()) {
                answers.add(posted.getKey(), posted.getValue().getAsJsonObject().get("o"));
                times.addProperty(posted.getKey(), taken(posted.getValue().getAsJsonObject().getAsJsonArray("t")));
            }
            int correct = 0, wrong = 0;
            for (Map.Entry<String, JsonElement> question : key.entrySet()) {
                String given = answers.has(question.getKey()) ? answers.get(question.getKey()).getAsString() : "";
                if (given.isEmpty()) continue;
                if (given.equals(question.getValue().getAsString())) correct++; else wrong++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", "1");
            result.addProperty("testid", id);
            result.addProperty("correct", correct);
            result.addProperty("wrong", wrong);
            result.addProperty("unattempted", key.size() - correct - wrong);
            result.add("answers", answers);
            result.add("times", times);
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

    /** The user's last submitted result of the test, or null. */
    static JsonObject lastResult(JsonObject user, String testId) {
        JsonObject last = null;
        if (user.has("testresults")) for (JsonElement e : user.getAsJsonArray("testresults"))
            if (e.getAsJsonObject().get("testid").getAsString().equals(testId)) last = e.getAsJsonObject();
        return last;
    }

    /** The time between the drill's timer readings ({st, end}, each hh:mm:ss, counting down), as hh:mm:ss. */
    private static String taken(JsonArray readings) {
        long seconds = 0;
        for (JsonElement e : readings == null ? new JsonArray() : readings)
            seconds += Math.abs(seconds(e.getAsJsonObject().get("st").getAsString()) - seconds(e.getAsJsonObject().get("end").getAsString()));
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** hh:mm:ss (or mm:ss, ss) as seconds. */
    static long seconds(String time) {
        long seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Long.parseLong(part.trim());
        return seconds;
    }
}
