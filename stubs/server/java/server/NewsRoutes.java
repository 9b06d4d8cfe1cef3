package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The "obviren" news host: articles.cgi gives a section's post dates (by month) and the articles of
 * one date (articles.json; date "-1" means the newest date); with task "detailedarticle" it gives the
 * page (style and html) of the article whose postid is permaid. The token of a signed-in session travels bare in a header.
 */
public final class NewsRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/cgi/obviren/articles.cgi", request -> {
            String token = request.header("token");
            if (token == null || server.userOf(token) == null) return new StubServer.Reply(401, "{}");
            JsonObject sections = server.data("articles.json").getAsJsonObject();
            if ("detailedarticle".equals(param(request, "task"))) return details(sections, param(request, "permaid"));
            String sectionId = request.query.get("section");
            if (sectionId == null || !sections.has(sectionId)) return new StubServer.Reply(404, "{}");
            JsonObject section = sections.getAsJsonObject(sectionId);
            JsonArray postDates = new JsonArray();
            String newest = null;
            for (Map.Entry<String, JsonElement> month : section.getAsJsonObject("months").entrySet()) {
                JsonObject postDate = new JsonObject();
                postDate.addProperty("month", month.getKey());
                postDate.add("datelist", month.getValue());
                postDates.add(postDate);
                for (JsonElement date : month.getValue().getAsJsonArray()) {
                    if (newest == null || date.getAsString().compareTo(newest) > 0) newest = date.getAsString();
                }
            }
            String date = request.query.get("date");
            if (date == null || "-1".equals(date)) date = newest;
            JsonObject byDate = section.getAsJsonObject("articles");
            JsonArray articles = new JsonArray();
            if (date != null && byDate.has(date)) {
                for (JsonElement stored : byDate.getAsJsonArray(date)) {
                    JsonObject article = new JsonObject();
                    for (String key : new String[] {"postid", "topic", "shortcontent"}) {
                        article.add(key, stored.getAsJsonObject().get(key));
                    }
                    articles.add(article);
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("titletext", section.get("title").getAsString());
            content.addProperty("subtitletext", "");
            content.addProperty("datetext", date == null ? "" : date);
            content.add("articles", articles);
            JsonObject reply = new JsonObject();
            reply.add("postdates", postDates);
            reply.add("content", content);
            return StubServer.Reply.json(reply);
        });
    }

    private static String param(StubServer.Request request, String name) {
        return request.query.containsKey(name) ? request.query.get(name) : request.form.get(name);
    }

    private static StubServer.Reply details(JsonObject sections, String postId) {
        for (Map.Entry<String, JsonElement> section : sections.entrySet()) {
            for (Map.Entry<String, JsonElement> date : section.getValue().getAsJsonObject().getAsJsonObject("articles").entrySet()) {
                for (JsonElement article : date.getValue().getAsJsonArray()) {
                    if (article.getAsJsonObject().get("postid").getAsString().equals(postId)) {
                        JsonObject page = new JsonObject();
                        page.addProperty("style", "p{margin:8px}");
                        page.addProperty("html", article.getAsJsonObject().get("body").getAsString());
                        return StubServer.Reply.json(page);
                    }
                }
            }
        }
        return new StubServer.Reply(404, "{}");
    }
}
