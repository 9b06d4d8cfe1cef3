package server;

/** The month-by-month word cloud of current-affairs words (wordcloud.json: each month's rows of word, weight and cards page). */
public final class WordCloudRoutes implements Routes {
    @Override
    public void addTo(StubServer server) {
        server.on("/android/wordcloud.cgi", request -> StubServer.Reply.json(server.data("wordcloud.json")));
    }
}
