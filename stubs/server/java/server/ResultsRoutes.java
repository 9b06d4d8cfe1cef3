package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Results and analysis (results.json): the AI mentoring of a finished test, worked out from the
 * signed-in user's section scores in that attempt. A section answered at 60% or better is a
 * strength, any other a focus area; each gets the time the attempt spent on it. The analysis of an
 * attempt scores +1 a right and -0.25 a wrong answer, and ranks it among all other attempts of the
 * test held (results.json's and the submitted ones). The attempt is the user's in results.json, or
 * else the user's last submitted result of the test, scored by section.
 */
public final class ResultsRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/aimentor.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject attempt = attempt(server, user, request.query.getOrDefault("testid", ""));
            if (attempt == null) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(mentoring(attempt));
        });

        // The summary's web pages: the attempt's section table, and its mentoring; a web view sends no
        // cookie, so analysis.cgi names them with the session token (uauth) in the query.
        server.on("/android/analysis-page.html", request -> {
            JsonObject user = server.userOf(request.query.getOrDefault("uauth", ""));
            JsonObject attempt = user == null ? null : attempt(server, user, request.query.getOrDefault("testid", ""));
            if (attempt == null) return new StubServer.Reply(404, "<html><body>No attempt of this test.</body></html>");
            StringBuilder page = new StringBuilder("<html><body><table><tr><th>Section</th><th>Correct</th><th>Attempted</th><th>Questions</th><th>Minutes</th></tr>");
            for (JsonElement e : attempt.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                page.append("<tr><td>").append(section.get("name").getAsString()).append("</td>");
                for (String column : new String[]{"correct", "attempted", "questions", "minutes"})
                    page.append("<td>").append(section.get(column).getAsString()).append("</td>");
                page.append("</tr>");
            }
            return new StubServer.Reply(200, page.append("</table><p>Score ").append(score(totals(attempt))).append("</p></body></html>").toString());
        });
        server.on("/android/aicoach-page.html", request -> {
            JsonObject user = server.userOf(request.query.getOrDefault("uauth", ""));
            JsonObject attempt = user == null ? null : attempt(server, user, request.query.getOrDefault("testid", ""));
            if (attempt == null) return new StubServer.Reply(404, "<html><body>No attempt of this test.</body></html>");
            JsonObject mentoring = mentoring(attempt);
            StringBuilder page = new StringBuilder("<html><body><p>").append(mentoring.get("expert_feedback").getAsString()).append("</p>");
            for (Map.Entry<String, JsonElement> tab : mentoring.getAsJsonObject("tagdata").entrySet()) {
                page.append("<h3>").append(tab.getKey()).append("</h3><ul>");
                for (JsonElement e : tab.getValue().getAsJsonArray())
                    page.append("<li>").append(e.getAsJsonObject().get("message").getAsString()).append(". ")
                            .append(e.getAsJsonObject().get("rationale").getAsString()).append("</li>");
                page.append("</ul>");
            }
            return new StubServer.Reply(200, page.append("</body></html>").toString());
        });

        server.on("/android/analysis.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String testId = request.query.getOrDefault("testid", "");
            JsonObject attempt = attempt(server, user, testId);
            if (attempt == null) return new StubServer.Reply(404, "{}");
            int[] t = totals(attempt);
            double score = score(t);
            // Ranked among the other users' attempts of the test held: those of results.json and those submitted.
            List<Double> others = new ArrayList<>();
            JsonObject all = server.data("results.json").getAsJsonObject().getAsJsonObject("attempts");
            for (String email : all.keySet()) {
                JsonObject other = all.getAsJsonObject(email).getAsJsonObject(testId);
                if (other != null && !email.equalsIgnoreCase(user.get("email").getAsString())) others.add(score(totals(other)));
            }
            for (JsonElement u : server.users()) {
                if (!u.getAsJsonObject().has("testresults")) continue;
                for (JsonElement r : u.getAsJsonObject().getAsJsonArray("testresults"))
                    if (u != user && r.getAsJsonObject().get("testid").getAsString().equals(testId))
                        others.add(score(totals(submitted(server, r.getAsJsonObject()))));
            }
            long below = others.stream().filter(o -> o < score).count();
            String percentile = others.isEmpty() ? "100" : String.valueOf(Math.round(100.0 * below / others.size()));
            String accuracy = t[1] == 0 ? "0" : String.valueOf(Math.round(100.0 * t[0] / t[1]));
            JsonObject card = new JsonObject();
            card.add("right", list(String.valueOf(t[0]), String.valueOf(t[2]), "Correct"));
            card.add("wrong", list(String.valueOf(t[1] - t[0]), String.valueOf(t[1]), "Wrong"));
            card.add("score", list(String.valueOf(score), String.valueOf(t[2]), "Score"));
            card.add("time", list(String.valueOf(t[3]), "", "Minutes"));
            card.add("percentile", list(percentile, "100", "Percentile"));
            card.add("accuracy", list(accuracy + "%", "", "Accuracy"));
            String base = "http://" + request.header("Host");
            String pages = "?testid=" + testId + "&uauth=" + request.token();
            JsonObject answer = new JsonObject();
            answer.add("analysisold", card);
            answer.addProperty("webview", base + "/android/analysis-page.html" + pages);
            JsonObject coach = new JsonObject();
            coach.addProperty("heading", "AI Coach");
            coach.addProperty("ai_url", base + "/android/aicoach-page.html" + pages);
            answer.add("aicoach", coach);
            answer.addProperty("showshare", 1);
            answer.addProperty("usenewtestapp", 1); // solutions open on the app's own solution screen
            answer.addProperty("solnurl", base + "/android/testsolution.cgi?id=" + testId); // the solution screen's route (SolutionRoutes)
            // A test marked analysisv4 in tests.json gets the chart tabs in place of the score card.
            JsonObject test = server.data("tests.json").getAsJsonObject().getAsJsonObject("tests").getAsJsonObject(testId);
            answer.addProperty("analysisv4", test != null && test.has("analysisv4") ? test.get("analysisv4").getAsInt() : 0);
            answer.add("analysis", tabs(attempt, score, others));
            return StubServer.Reply.json(answer);
        });
    }

    /** Home's AI-mentor actions name the user's last submitted test, once there is one. */
    static void mentorLastTest(JsonObject home, JsonObject user) {
        JsonArray results = user.getAsJsonArray("testresults");
        if (results == null || results.isEmpty()) return;
        String last = results.get(results.size() - 1).getAsJsonObject().get("testid").getAsString();
        for (JsonElement tab : home.getAsJsonArray("hometabs")) {
            JsonElement items = tab.getAsJsonObject().get("items");
            if (items != null) for (JsonElement item : items.getAsJsonArray()) {
                JsonElement action = item.getAsJsonObject().get("action");
                if (action != null && action.isJsonObject() && action.getAsJsonObject().has("aimentor_url"))
                    action.getAsJsonObject().addProperty("aimentor_url",
                            action.getAsJsonObject().get("aimentor_url").getAsString().replaceAll("testid=[^&]*", "testid=" + last));
            }
        }
    }

    /** The mentoring of an attempt: its sections as strengths and focus areas, and where to start. */
    private static JsonObject mentoring(JsonObject attempt) {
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
        return answer;
    }

    /** The analysis tabs: the score against those of the other attempts, and the marks of each section. */
    private static JsonObject tabs(JsonObject attempt, double score, List<Double> others) {
        JsonObject curve = new JsonObject();
        curve.addProperty("blocktype", "wfallchart");
        curve.addProperty("title", "Percentile vs score");
        JsonObject points = new JsonObject();
        JsonArray xvals = new JsonArray(), yvals = new JsonArray();
        List<Double> scores = new ArrayList<>(others);
        scores.add(score);
        for (double s : scores) {
            xvals.add(s);
            yvals.add(Math.round(100.0 * scores.stream().filter(o -> o < s).count() / scores.size()));
        }
        points.add("xvals", xvals);
        points.add("yvals", yvals);
        points.addProperty("user", score);
        curve.add("data", points);
        JsonObject bars = new JsonObject();
        bars.addProperty("blocktype", "verticalbargroup");
        bars.addProperty("title", "Sectional marks");
        JsonArray labels = new JsonArray(), marks = new JsonArray(), legend = new JsonArray();
        for (JsonElement e : attempt.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            labels.add(section.get("name").getAsString());
            marks.add(score(totals(wrap(section))));
        }
        JsonArray dataset = new JsonArray();
        dataset.add(marks);
        JsonObject you = new JsonObject();
        you.addProperty("name", "You");
        you.addProperty("color", "#2196F3");
        legend.add(you);
        bars.add("labels", labels);
        bars.add("dataset", dataset);
        bars.add("verticalbarlegend", legend);
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "Overview");
        JsonArray blocks = new JsonArray();
        blocks.add(curve);
        blocks.add(bars);
        tab.add("blocks", blocks);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject analysis = new JsonObject();
        analysis.add("tabs", tabs);
        return analysis;
    }

    private static JsonObject wrap(JsonObject section) {
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject attempt = new JsonObject();
        attempt.add("sections", sections);
        return attempt;
    }

    /** The user's attempt of the test in results.json, or else the user's last submitted result of it. */
    private static JsonObject attempt(StubServer server, JsonObject user, String testId) {
        JsonObject mine = server.data("results.json").getAsJsonObject().getAsJsonObject("attempts").getAsJsonObject(user.get("email").getAsString());
        if (mine != null && mine.has(testId)) return mine.getAsJsonObject(testId);
        JsonObject last = TakingRoutes.lastResult(user, testId);
        return last == null ? null : submitted(server, last);
    }

    /** A result as testsubmit.cgi kept it, as an attempt: each section of the test scored from the answers given, with the seconds and minutes taken. */
    private static JsonObject submitted(StubServer server, JsonObject result) {
        String testId = result.get("testid").getAsString();
        JsonObject tests = server.data("tests.json").getAsJsonObject();
        JsonObject key = tests.getAsJsonObject("keys").getAsJsonObject(testId);
        JsonObject answers = result.getAsJsonObject("answers"), times = result.getAsJsonObject("times");
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, JsonElement> e : tests.getAsJsonObject("tests").getAsJsonObject(testId).getAsJsonObject("sections").entrySet()) {
            int correct = 0, attempted = 0;
            long seconds = 0;
            for (JsonElement q : e.getValue().getAsJsonArray()) {
                String qid = q.getAsJsonArray().get(0).getAsString();
                String given = answers.has(qid) ? answers.get(qid).getAsString() : "";
                if (!given.isEmpty()) attempted++;
                if (given.equals(key.get(qid).getAsString())) correct++;
                if (times.has(qid)) seconds += TakingRoutes.seconds(times.get(qid).getAsString());
            }
            JsonObject section = new JsonObject();
            section.addProperty("name", e.getKey());
            section.addProperty("correct", correct);
            section.addProperty("attempted", attempted);
            section.addProperty("questions", e.getValue().getAsJsonArray().size());
            section.addProperty("minutes", Math.round(seconds / 60.0));
            section.addProperty("seconds", seconds);
            sections.add(section);
        }
        JsonObject attempt = new JsonObject();
        attempt.add("sections", sections);
        return attempt;
    }

    /** right, attempted, questions and minutes over the attempt's sections; a submitted attempt's seconds are added, then rounded once. */
    private static int[] totals(JsonObject attempt) {
        int[] t = new int[4];
        double minutes = 0;
        for (JsonElement e : attempt.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            t[0] += s.get("correct").getAsInt();
            t[1] += s.get("attempted").getAsInt();
            t[2] += s.get("questions").getAsInt();
            minutes += s.has("seconds") ? s.get("seconds").getAsLong() / 60.0 : s.get("minutes").getAsInt();
        }
        t[3] = (int) Math.round(minutes);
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
