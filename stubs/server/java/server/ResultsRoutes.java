package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Results and analysis (results.json): the AI mentoring of a finished test, worked out from the
 * signed-in user's section scores in that attempt. A section answered at 60% or better is a
 * strength, any other a focus area; each gets the time the attempt spent on it.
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
    }
}
