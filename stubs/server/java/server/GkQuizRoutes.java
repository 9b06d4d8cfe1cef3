package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * newsquizresultsubmit.cgi scores a signed-in user's GK quiz (JSON body: quizid, quizinfo = each
 * question's index with its 1-based answer or -1, timetaken): the quiz of gkquiz.json with that id
 * takes the answers as selopt, its count right as total, and is done, so fetchquiz.cgi then gives it
 * with its solutions.
 */
public final class GkQuizRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/newsquizresultsubmit.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject sent = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement day : server.data("gkquiz.json").getAsJsonObject().asMap().values()) {
                JsonObject quiz = day.getAsJsonObject();
                if (quiz.get("quizid").getAsInt() != sent.get("quizid").getAsInt()) continue;
                JsonObject answers = sent.getAsJsonObject("quizinfo");
                int right = 0, i = 0;
                for (JsonElement q : quiz.getAsJsonArray("qdata")) {
                    JsonElement answer = answers.get("" + i++);
                    int selected = answer == null ? -1 : answer.getAsInt();
                    q.getAsJsonObject().addProperty("selopt", selected);
                    if (selected == q.getAsJsonObject().get("copt").getAsInt()) right++;
                }
                quiz.addProperty("total", right);
                quiz.addProperty("done", 1);
                quiz.add("timetaken", sent.get("timetaken"));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "1");
                return StubServer.Reply.json(reply);
            }
            return new StubServer.Reply(404, "{}");
        });
    }
}
