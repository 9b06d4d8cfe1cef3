package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Class videos, for a signed-in user only: the Impartus classroom link of a class (impartus.json:
 * class id to the classroom page; "auth" tells the app whether the session was accepted); the
 * videos of a lesson (videolists.json: lesson id to rows of name, label, page and whether doubts
 * may be asked); the YouTube channel (youtube.json) as playlists, or as the videos of one course; and doubts posted
 * about a video, kept on the user; a native class (nativeclasses.json) with the user's own notes
 * on it, which the user adds, edits and deletes (each with its listed short text and when it was made),
 * and the user's rating of it.
 */
public final class VideoRoutes implements Routes {
    private static final String NOTE_URL = "https://www.prepapp.example/android/nativenote.cgi?id=";

    private static void appendLittleEndian(StringBuilder out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.append((char) ((value >> (8 * i)) & 0xFF));
    }

    /** A note as its row lists it: the first 100 characters, "..." after a longer one. */
    private static String shortOf(String content) {
        return content.length() <= 100 ? content : content.substring(0, 100) + "...";
    }

    /** The user's notes on one class, kept on the user. */
    private static JsonArray notesOf(JsonObject user, String classId) {
        if (!user.has("classnotes")) user.add("classnotes", new JsonObject());
        JsonObject all = user.getAsJsonObject("classnotes");
        if (!all.has(classId)) all.add(classId, new JsonArray());
        return all.getAsJsonArray(classId);
    }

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
        server.on("/android/nativeplayer.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject classes = server.data("nativeclasses.json").getAsJsonObject();
            String id = request.query.get("id");
            if (id == null || !classes.has(id)) return new StubServer.Reply(404, "{}");
            JsonObject item = classes.getAsJsonObject(id).deepCopy();
            JsonObject data = item.getAsJsonObject("data");
            // The class's stream is served here too.
            String base = System.getProperty("quaralix.server");
            item.addProperty("native_video_url", base + item.get("native_video_url").getAsString());
            data.addProperty("streamurl", base + data.get("streamurl").getAsString());
            data.add("notes", notesOf(user, id));
            data.addProperty("addnoteurl", NOTE_URL + id);
            data.addProperty("adddoubturl", "https://www.prepapp.example/android/nativedoubt.cgi?id=" + id);
            data.getAsJsonObject("feedback").addProperty("addfeedbackurl", "https://www.prepapp.example/android/nativefeedback.cgi?id=" + id);
            return StubServer.Reply.json(item);
        });
        // Add (form content and position), edit (?edit=<n>, form content) or delete (?delete=<n>) a note.
        server.on("/android/nativenote.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String id = request.query.get("id");
            JsonArray notes = notesOf(user, id);
            JsonObject reply = new JsonObject();
            JsonObject note;
            if (request.query.containsKey("delete")) {
                note = notes.remove(Integer.parseInt(request.query.get("delete"))).getAsJsonObject();
            } else if (request.query.containsKey("edit")) {
                note = notes.get(Integer.parseInt(request.query.get("edit"))).getAsJsonObject();
                note.addProperty("content", request.form.get("content"));
                note.addProperty("shortcontent", shortOf(request.form.get("content")));
            } else {
                String content = request.form.get("content");
                if (content == null || content.isBlank()) return new StubServer.Reply(400, "{}");
                note = new JsonObject();
                note.addProperty("content", content);
                note.addProperty("shortcontent", shortOf(content));
                note.addProperty("created", new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date()));
                note.addProperty("position", Long.parseLong(request.form.getOrDefault("position", "-1")));
                notes.add(note);
            }
            for (int i = 0; i < notes.size(); i++) {
                JsonObject each = notes.get(i).getAsJsonObject();
                each.addProperty("updateurl", NOTE_URL + id + "&edit=" + i);
                each.addProperty("deleteurl", NOTE_URL + id + "&delete=" + i);
            }
            reply.addProperty("status", "success");
            reply.add("note", note);
            return StubServer.Reply.json(reply);
        });
        // A class's rating: one rating a feedback line ("rating", comma-separated) and an optional comment, kept on the user.
        server.on("/android/nativefeedback.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String rating = request.form.get("rating");
            if (rating == null || !rating.matches("\\d+(,\\d+)*")) return new StubServer.Reply(400, "{}");
            if (!user.has("classfeedback")) user.add("classfeedback", new JsonObject());
            JsonObject feedback = new JsonObject();
            feedback.addProperty("rating", rating);
            feedback.addProperty("comment", request.form.getOrDefault("comment", ""));
            user.getAsJsonObject("classfeedback").add(request.query.get("id"), feedback);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "success");
            reply.addProperty("message", "Thank you for rating this class");
            return StubServer.Reply.json(reply);
        });
        // Class 7's stream: half a second of silence, 16-bit mono PCM at 11025 Hz (every byte of it is below 0x80,
        // so it passes through the text reply unchanged).
        server.on("/media/class7.wav", request -> {
            int samples = 5512;
            StringBuilder wav = new StringBuilder("RIFF");
            appendLittleEndian(wav, 36 + samples * 2, 4);
            wav.append("WAVEfmt ");
            appendLittleEndian(wav, 16, 4);
            appendLittleEndian(wav, 1, 2);
            appendLittleEndian(wav, 1, 2);
            appendLittleEndian(wav, 11025, 4);
            appendLittleEndian(wav, 22050, 4);
            appendLittleEndian(wav, 2, 2);
            appendLittleEndian(wav, 16, 2);
            wav.append("data");
            appendLittleEndian(wav, samples * 2, 4);
            wav.append("\0".repeat(samples * 2));
            return new StubServer.Reply(200, wav.toString());
        });
    }
}
