package server;

import com.google.gson.JsonObject;

/**
 * Current affairs (currentaffairs.json): currentaffairs.cgi gives the dates that have cards and the
 * address of one date's cards, with where the rating card goes among them ("ratingpos");
 * fetchnews.cgi gives the cards of the date in "date". Both need the session cookie.
 */
public final class CurrentAffairsRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/AndroidApi/currentaffairs.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject data = server.data("currentaffairs.json").getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.add("dates", data.get("dates"));
            reply.add("ratingpos", data.get("ratingpos"));
            reply.addProperty("getnewurl", "https://discuss.example/cgi/AndroidApi/fetchnews.cgi");
            return StubServer.Reply.json(reply);
        });
        server.on("/cgi/AndroidApi/fetchnews.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject cards = server.data("currentaffairs.json").getAsJsonObject().getAsJsonObject("cards");
            String date = request.query.get("date");
            if (date == null || !cards.has(date)) return new StubServer.Reply(404, "[]");
            return StubServer.Reply.json(cards.get(date));
        });
    }
}
