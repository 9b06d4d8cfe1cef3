package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Class videos, for a signed-in user only: the Impartus classroom link of a class (impartus.json:
 * class id to the classroom page; "auth" tells the app whether the session was accepted); the
 * videos of a lesson (videolists.json: lesson id to rows of name, label, page and whether doubts
 * may be asked); the YouTube channel (youtube.json) as playlists, or as the videos of one course; and doubts posted
 * about a video, kept on the user.
 */
public final class VideoRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/android/impartus.cgi", request -> {
            JsonObject reply = new JsonObject();
            if (server.userOf(request) == null) {
                reply.addProperty("auth", "0");
                return StubServer.Reply.json(reply);
            }
            JsonObject classes = server.data("impartus.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !classes.has(id)) return new StubServer.Reply(404, "{}");
            reply.addProperty("auth", "1");
            reply.addProperty("url", classes.get(id).getAsString());
            return StubServer.Reply.json(reply);
        });
        server.on("/android/youtubeall.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject channel = server.data("youtube.json").getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("channel", channel.get("channel").getAsString());
            reply.addProperty("logo", channel.get("logo").getAsString());
            reply.addProperty("auth", "1");
            reply.add("itemlist", channel.get("playlists"));
            return StubServer.Reply.json(reply);
        });
        server.on("/android/youtubelist.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject channel = server.data("youtube.json").getAsJsonObject();
            String course = request.form.get("course_id");
            JsonArray items = new JsonArray();
            for (JsonElement playlist : channel.getAsJsonArray("playlists")) {
                for (JsonElement video : playlist.getAsJsonObject().getAsJsonArray("items")) {
                    if (course == null || course.isEmpty() || course.equals(video.getAsJsonObject().get("course").getAsString())) {
                        items.add(video);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("channel", channel.get("channel").getAsString());
            reply.addProperty("logo", channel.get("logo").getAsString());
            reply.addProperty("doubts", channel.get("doubts").getAsInt());
            reply.addProperty("auth", "1");
            reply.add("items", items);
            return StubServer.Reply.json(reply);
        });
        server.on("/android/edge/postdoubt.cgi", request -> {
            JsonObject user = server.userOf(request);
            JsonObject reply = new JsonObject();
            String doubt = request.form.get("doubt");
            if (user == null || doubt == null || doubt.isBlank()) {
                reply.addProperty("resp", 1);
                return StubServer.Reply.json(reply);
            }
            if (!user.has("doubts")) user.add("doubts", new JsonArray());
            JsonObject posted = new JsonObject();
            posted.addProperty("doubt", doubt);
            posted.addProperty("url", request.form.get("url"));
            user.getAsJsonArray("doubts").add(posted);
            reply.addProperty("resp", 0);
            reply.addProperty("auth", "1");
            return StubServer.Reply.json(reply);
        });
        server.on("/android/videolist.cgi", request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            JsonObject lists = server.data("videolists.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !lists.has(id)) return new StubServer.Reply(404, "{}");
            JsonObject reply = new JsonObject();
            reply.add("videos", lists.get(id));
            reply.addProperty("agent", "0");
            reply.addProperty("auth", "1");
            return StubServer.Reply.json(reply);
        });
    }
}
