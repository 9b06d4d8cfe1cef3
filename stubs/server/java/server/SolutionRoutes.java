package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Solutions (tests.json): a test as the solution screen takes it, each question carrying at index 6
 * its correct option, a short solution, the answer given and the time taken in the user's last
 * submitted attempt (empty: not answered, or no time posted); an
 * error report on a question is kept on the user.
 */
public final class SolutionRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/testsolution.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.query.getOrDefault("id", "");
            JsonObject tests = server.data("tests.json").getAsJsonObject();
            JsonElement test = tests.getAsJsonObject("tests").get(id);
            JsonObject key = tests.getAsJsonObject("keys").getAsJsonObject(id);
            if (test == null || key == null) return new StubServer.Reply(404, "{}");
            JsonObject answer = test.getAsJsonObject().deepCopy();
            answer.addProperty("reporturl", "https://www.prepapp.example/android/reporterror.cgi");
            answer.addProperty("course", id);
            JsonObject last = TakingRoutes.lastResult(user, id);
            JsonObject given = last == null ? new JsonObject() : last.getAsJsonObject("answers");
            JsonObject times = last == null ? new JsonObject() : last.getAsJsonObject("times");
            for (Map.Entry<String, JsonElement> section : answer.getAsJsonObject("sections").entrySet()) {
                for (JsonElement q : section.getValue().getAsJsonArray()) {
                    JsonArray question = q.getAsJsonArray();
                    String correct = key.get(question.get(0).getAsString()).getAsString();
                    while (question.size() < 6) question.add(new JsonArray());
                    JsonArray result = new JsonArray();
                    result.add(correct);
                    result.add("<p>The answer is option " + correct + ".</p>");
                    String qid = question.get(0).getAsString();
                    result.add(given.has(qid) ? given.get(qid).getAsString() : "");
                    result.add(times.has(qid) ? times.get(qid).getAsString() : "");
                    question.add(result);
                }
            }
            return StubServer.Reply.json(answer);
        });

        // The form holds exam, qid and edesc: the test, the question and the user's text.
        server.on("/android/reporterror.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject report = new JsonObject();
            for (String field : new String[]{"exam", "qid", "edesc"}) report.addProperty(field, request.form.getOrDefault(field, ""));
            if (!user.has("errorreports")) user.add("errorreports", new JsonArray());
            user.getAsJsonArray("errorreports").add(report);
            JsonObject ok = new JsonObject();
            ok.addProperty("status", "1");
            return StubServer.Reply.json(ok);
        });
    }
}
