package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * newsquizresultsubmit.cgi keeps a signed-in user's answers to a GK quiz (JSON body: quizid, quizinfo = each
 * question's index with its 1-based answer or -1, timetaken) as that user's attempt on the quiz of gkquiz.json
 * with that id (its "attempts", by e-mail). fetchquiz.cgi gives a quiz as {@link #forUser} makes it for the caller.
 */
public final class GkQuizRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/newsquizresultsubmit.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject sent = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement day : server.data("gkquiz.json").getAsJsonObject().asMap().values()) {
                JsonObject quiz = day.getAsJsonObject();
                if (quiz.get("quizid").getAsInt() != sent.get("quizid").getAsInt()) continue;
                JsonObject answers = sent.getAsJsonObject("quizinfo");
                JsonArray selected = new JsonArray();
                for (int i = 0; i < quiz.getAsJsonArray("qdata").size(); i++) {
                    selected.add(answers.has("" + i) ? answers.get("" + i).getAsInt() : -1);
                }
                JsonObject attempt = new JsonObject();
                attempt.add("selopt", selected);
                attempt.add("timetaken", sent.get("timetaken"));
                if (!quiz.has("attempts")) quiz.add("attempts", new JsonObject());
                quiz.getAsJsonObject("attempts").add(user.get("email").getAsString(), attempt);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "1");
                return StubServer.Reply.json(reply);
            }
            return new StubServer.Reply(404, "{}");
        });
    }

    /**
     * The quiz as the user sees it: done with the user's answers as selopt, the count right as total and the time
     * taken, when the user has an attempt on it; else not done, each selopt -1.
     */
    static JsonObject forUser(JsonObject quiz, JsonObject user) {
        JsonObject shown = quiz.deepCopy();
        JsonElement attempts = shown.remove("attempts");
        JsonElement attempt = attempts == null ? null : attempts.getAsJsonObject().get(user.get("email").getAsString());
        int right = 0, i = 0;
        for (JsonElement q : shown.getAsJsonArray("qdata")) {
            int selected = attempt == null ? -1 : attempt.getAsJsonObject().getAsJsonArray("selopt").get(i++).getAsInt();
            q.getAsJsonObject().addProperty("selopt", selected);
            if (selected == q.getAsJsonObject().get("copt").getAsInt()) right++;
        }
        shown.addProperty("done", attempt == null ? 0 : 1);
        shown.addProperty("total", right);
        shown.addProperty("timetaken", attempt == null ? 0 : attempt.getAsJsonObject().get("timetaken").getAsInt());
        return shown;
    }
}
