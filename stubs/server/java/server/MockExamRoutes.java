package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A mock test's exam pages and each page's tests (mockexams.json): the mock frame's tabs
 * (/android/mock.cgi?exam=) and one tab's list (/android/mocktests.cgi?exam=).
 */
public final class MockExamRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/mock.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement exams = server.data("mockexams.json").getAsJsonObject().getAsJsonObject("exams")
                    .get(request.query.getOrDefault("exam", ""));
            if (exams == null) return new StubServer.Reply(404, "{}");
            JsonObject answer = new JsonObject();
            answer.add("exams", exams.getAsJsonArray());
            return StubServer.Reply.json(answer);
        });

        server.on("/android/mocktests.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement tests = server.data("mockexams.json").getAsJsonObject().getAsJsonObject("tests")
                    .get(request.query.getOrDefault("exam", ""));
            if (tests == null) return new StubServer.Reply(404, "{}");
            return StubServer.Reply.json(tests.getAsJsonObject());
        });
    }
}
