package server;

import com.google.gson.JsonObject;

/**
 * Flash cards (flashcards.json): flashcards.cgi gives the months that have cards, or with "month"
 * the cards of that month ({"data": [word, meaning, message]}). wordcards.cgi gives the news cards
 * of a word-cloud word ("w") in its month ("date"), from wordcards.json. Only a signed-in user gets
 * an answer. fetchquiz.cgi gives the GK quiz of "date" (gkquiz.json) with the caller's own attempt.
 */
public final class FlashCardRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/AndroidApi/flashcards.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject cards = server.data("flashcards.json").getAsJsonObject();
            String month = request.query.get("month");
            if (month == null) return StubServer.Reply.json(cards.keySet());
            if (!cards.has(month)) return new StubServer.Reply(404, "{}");
            JsonObject reply = new JsonObject();
            reply.addProperty("auth", "1");
            reply.add("data", cards.get(month));
            return StubServer.Reply.json(reply);
        });
        server.on("/android/wordcards.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "[]");
            JsonObject months = server.data("wordcards.json").getAsJsonObject().getAsJsonObject(request.query.get("w"));
            String month = request.query.get("date");
            if (months == null || month == null || !months.has(month)) return new StubServer.Reply(404, "[]");
            return StubServer.Reply.json(months.get(month));
        });
        server.on("/cgi/AndroidApi/fetchquiz.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject quizzes = server.data("gkquiz.json").getAsJsonObject();
            String date = request.query.get("date");
            if (date == null || !quizzes.has(date)) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(GkQuizRoutes.forUser(quizzes.getAsJsonObject(date), user));
        });
    }
}
