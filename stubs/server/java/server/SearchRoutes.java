package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The search screen's query: GET /android/search.cgi?q=... answers a zone page whose rows are
 * the home tests whose title holds the words (a "list" row) and the forum posts whose text holds
 * them (a "discusspost" row, each post as the forum lists it). A signed-in user is needed.
 */
public final class SearchRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/search.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String term = request.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            JsonArray tests = new JsonArray();
            for (JsonElement tab : server.data("home.json").getAsJsonObject().getAsJsonArray("hometabs")) {
                JsonElement items = tab.getAsJsonObject().get("items");
                if (items == null) continue;
                for (JsonElement item : items.getAsJsonArray()) {
                    JsonElement title = item.getAsJsonObject().get("title");
                    if (title == null || !title.getAsString().toLowerCase(Locale.ROOT).contains(term)) continue;
                    // A "list" row shows each item's heading: a banner's item, which has only a title, is headed by it.
                    JsonObject found = item.getAsJsonObject().deepCopy();
                    if (!found.has("heading")) found.add("heading", title);
                    tests.add(found);
                }
            }
            JsonArray posts = new JsonArray();
            String me = user.get("email").getAsString();
            for (JsonElement p : server.data("discuss.json").getAsJsonObject().getAsJsonArray("posts")) {
                JsonObject post = p.getAsJsonObject();
                if (!post.get("posthtml").getAsString().toLowerCase(Locale.ROOT).contains(term)) continue;
                // Listed outside the forum, a post comes ready to show: its kind and counts.
                JsonObject view = DiscussRoutes.view(post, me);
                view.addProperty("postType", post.get("pollopts").getAsString().isEmpty() ? 0 : 5);
                view.addProperty("noOfLikes", view.get("numlikes").getAsInt());
                view.addProperty("noOfComments", view.get("numcomments").getAsInt());
                posts.add(view);
            }
            JsonArray rows = new JsonArray();
            if (tests.size() > 0) rows.add(row("Tests", "list", "items", tests));
            if (posts.size() > 0) {
                JsonObject row = row("Posts", "discusspost", "posts", posts);
                row.addProperty("posturl", "https://discuss.prepapp.example" + DiscussRoutes.FORUM);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("zoneheading", "Search");
            page.add("hometabs", rows);
            return StubServer.Reply.json(page);
        });
    }

    static JsonObject row(String heading, String type, String key, JsonArray list) {
        JsonObject row = new JsonObject();
        row.addProperty("heading", heading);
        row.addProperty("type", type);
        row.addProperty("viewall", 0);
        row.add(key, list);
        return row;
    }
}
