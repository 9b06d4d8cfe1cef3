package server;

import com.google.gson.JsonObject;

/**
 * The month-by-month word cloud of current-affairs words (wordcloud.json: each month's rows of word,
 * weight and cards page), at the address the current-affairs screen opens; only a signed-in user
 * gets it, marked as signed in ("auth").
 */
public final class WordCloudRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/AndroidApi/cloud.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject cloud = server.data("wordcloud.json").getAsJsonObject().deepCopy();
            cloud.addProperty("auth", "1");
            return StubServer.Reply.json(cloud);
        });
    }
}
