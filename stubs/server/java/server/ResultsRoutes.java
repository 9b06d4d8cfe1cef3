package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Results and analysis (results.json): the AI mentoring of a finished test, worked out from the
 * signed-in user's section scores in that attempt. A section answered at 60% or better is a
 * strength, any other a focus area; each gets the time the attempt spent on it. The analysis of an
 * attempt scores +1 a right and -0.25 a wrong answer, and ranks it among all attempts of the test;
 * without an attempt in results.json it takes the user's last submitted result of the test.
 */
public final class ResultsRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/aimentor.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject attempts = server.data("results.json").getAsJsonObject().getAsJsonObject("attempts")
                    .getAsJsonObject(user.get("email").getAsString());
            JsonObject attempt = attempts == null ? null : attempts.getAsJsonObject(request.query.getOrDefault("testid", ""));
            if (attempt == null) return new StubServer.Reply(404, "{}");

            JsonArray strengths = new JsonArray();
            JsonArray focus = new JsonArray();
            String weakest = null;
            double weakestAccuracy = 101;
            for (JsonElement e : attempt.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                String name = section.get("name").getAsString();
                int attempted = section.get("attempted").getAsInt();
                double accuracy = attempted == 0 ? 0 : Math.round(1000.0 * section.get("correct").getAsInt() / attempted) / 10.0;
                boolean strong = accuracy >= 60;
                JsonObject tab = new JsonObject();
                tab.addProperty("tagname", name);
                tab.addProperty("accuracy", accuracy);
                tab.addProperty("recotime", section.get("minutes").getAsDouble());
                tab.addProperty("color", strong ? "#2E7D32" : "#C62828");
                tab.addProperty("message", name + ": " + accuracy + "% accuracy");
                tab.addProperty("rationale", strong ? "Keep this pace." : "Practise this section before the next mock.");
                (strong ? strengths : focus).add(tab);
                if (accuracy < weakestAccuracy) {
                    weakestAccuracy = accuracy;
                    weakest = name;
                }
            }
            JsonObject tabs = new JsonObject();
            if (strengths.size() > 0) tabs.add("Strengths", strengths);
            if (focus.size() > 0) tabs.add("Focus areas", focus);
            JsonObject answer = new JsonObject();
            answer.add("tagdata", tabs);
            if (weakest != null) answer.addProperty("expert_feedback", "Start with <b>" + weakest + "</b>: " + weakestAccuracy + "% accuracy.");
            return StubServer.Reply.json(answer);
        });

        server.on("/android/analysis.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String testId = request.query.getOrDefault("testid", "");
            JsonObject all = server.data("results.json").getAsJsonObject().getAsJsonObject("attempts");
            JsonObject mine = all.has(user.get("email").getAsString()) ? all.getAsJsonObject(user.get("email").getAsString()) : null;
            JsonObject attempt = mine == null ? null : mine.getAsJsonObject(testId);
            if (attempt == null) attempt = submitted(user, testId);
            if (attempt == null) return new StubServer.Reply(404, "{}");
            int[] t = totals(attempt);
            double score = score(t);
            int below = 0, others = 0;
            for (String email : all.keySet()) {
                JsonObject other = all.getAsJsonObject(email).getAsJsonObject(testId);
                if (other == null || email.equals(user.get("email").getAsString())) continue;
                others++;
                if (score(totals(other)) < score) below++;
            }
            String percentile = others == 0 ? "100" : String.valueOf(Math.round(100.0 * below / others));
            String accuracy = t[1] == 0 ? "0" : String.valueOf(Math.round(100.0 * t[0] / t[1]));
            JsonObject card = new JsonObject();
            card.add("right", list(String.valueOf(t[0]), String.valueOf(t[2]), "Correct"));
            card.add("wrong", list(String.valueOf(t[1] - t[0]), String.valueOf(t[1]), "Wrong"));
            card.add("score", list(String.valueOf(score), String.valueOf(t[2]), "Score"));
            card.add("time", list(String.valueOf(t[3]), "", "Minutes"));
            card.add("percentile", list(percentile, "100", "Percentile"));
            card.add("accuracy", list(accuracy + "%", "", "Accuracy"));
            String base = "http://" + request.header("Host");
            JsonObject answer = new JsonObject();
            answer.add("analysisold", card);
            answer.addProperty("webview", base + "/android/analysis-page.html?testid=" + testId);
            JsonObject coach = new JsonObject();
            coach.addProperty("heading", "AI Coach");
            coach.addProperty("ai_url", base + "/android/aimentor.cgi?testid=" + testId);
            answer.add("aicoach", coach);
            answer.addProperty("showshare", 1);
            answer.addProperty("solnurl", base + "/android/testsolution.cgi?id=" + testId); // the solution screen's route (Results3Routes)
            return StubServer.Reply.json(answer);
        });
    }

    /** The user's last result of the test as testsubmit.cgi scored it, as an attempt of one section. */
    private static JsonObject submitted(JsonObject user, String testId) {
        JsonObject last = null;
        if (user.has("testresults")) for (JsonElement e : user.getAsJsonArray("testresults"))
            if (e.getAsJsonObject().get("testid").getAsString().equals(testId)) last = e.getAsJsonObject();
        if (last == null) return null;
        int correct = last.get("correct").getAsInt(), wrong = last.get("wrong").getAsInt();
        JsonObject section = new JsonObject();
        section.addProperty("correct", correct);
        section.addProperty("attempted", correct + wrong);
        section.addProperty("questions", correct + wrong + last.get("unattempted").getAsInt());
        section.addProperty("minutes", 0);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject attempt = new JsonObject();
        attempt.add("sections", sections);
        return attempt;
    }

    /** right, attempted, questions and minutes over the attempt's sections. */
    private static int[] totals(JsonObject attempt) {
        int[] t = new int[4];
        for (JsonElement e : attempt.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            t[0] += s.get("correct").getAsInt();
            t[1] += s.get("attempted").getAsInt();
            t[2] += s.get("questions").getAsInt();
            t[3] += s.get("minutes").getAsInt();
        }
        return t;
    }

    private static double score(int[] t) {
        return t[0] - 0.25 * (t[1] - t[0]);
    }

    private static JsonArray list(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
