package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A mock test's exam pages and each page's tests (mockexams.json): the mock frame's tabs
 * (/android/mock.cgi?e=, the exam's code as the app's mock links send it), one tab's list
 * (/android/mocktests.cgi?exam=), a live class's other tests (othertests.cgi?e=) and the page of a
 * test that opens on the web (webmock.cgi?id=).
 */
public final class MockExamRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/mock.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement exams = server.data("mockexams.json").getAsJsonObject().getAsJsonObject("exams")
                    .get(request.query.getOrDefault("e", ""));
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

        // A live class's other tests (othertests.cgi?e=): page titles and their tests, in pairs.
        server.on("/android/othertests.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonElement other = server.data("mockexams.json").getAsJsonObject().getAsJsonObject("other")
                    .get(request.query.getOrDefault("e", ""));
            return other == null ? new StubServer.Reply(404, "{}") : StubServer.Reply.json(other);
        });

        // A web view sends no cookie: the page is the list row's name and details, as plain HTML.
        server.on("/android/webmock.cgi", request -> {
            String address = "/android/webmock.cgi?id=" + request.query.getOrDefault("id", "");
            for (String exam : server.data("mockexams.json").getAsJsonObject().getAsJsonObject("tests").keySet()) {
                JsonObject tests = server.data("mockexams.json").getAsJsonObject().getAsJsonObject("tests").getAsJsonObject(exam);
                for (JsonElement r : tests.getAsJsonArray("mockListDataList")) {
                    JsonArray row = r.getAsJsonArray();
                    if (!row.get(row.size() - 1).getAsString().endsWith(address)) continue;
                    StringBuilder page = new StringBuilder("<html><body><h1>").append(row.get(1).getAsString()).append("</h1><ul>");
                    for (int i = 2; i < row.size() - 1; i++) page.append("<li>").append(row.get(i).getAsString()).append("</li>");
                    return new StubServer.Reply(200, page.append("</ul></body></html>").toString());
                }
            }
            return new StubServer.Reply(404, "<html><body>No such test.</body></html>");
        });
    }
}
