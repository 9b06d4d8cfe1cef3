package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The discuss forum (discuss.json holds its categories, posts and board): one form URL whose
 * "taskid" names the task. Posts, comments, likes, votes, ratings, hidden posts and muted members
 * are kept in memory for the JVM (a muted author's posts leave the member's category pages);
 * every task needs a signed-in user. Answers are {"result": ...}.
 */
public final class DiscussRoutes implements Routes {

    static final String FORUM = "/cgi/discuss/discuss.cgi";
    static final String UPLOAD = "/cgi/discuss/uploadimage.cgi";
    static final int PAGE = 10;

    @Override
    public void addTo(StubServer server) {
        server.on(FORUM, request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            JsonObject forum = server.data("discuss.json").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add("result", task(forum, user, request.form));
            return StubServer.Reply.json(answer);
        });
        // The picture goes as a multipart part; the answer is the address it is kept under.
        server.on(UPLOAD, request -> {
            if (server.userOf(request) == null) return new StubServer.Reply(401, "{}");
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            int at = body.indexOf("filename=\"");
            String name = at < 0 ? "image.jpg" : body.substring(at + 10, body.indexOf('"', at + 10));
            return StubServer.Reply.json(StubServer.GSON.toJson("https://discuss.prepapp.example/uploads/" + name));
        });
    }

    static JsonElement task(JsonObject forum, JsonObject user, Map<String, String> form) {
        String me = user.get("email").getAsString();
        String task = form.getOrDefault("taskid", "");
        JsonArray posts = forum.getAsJsonArray("posts");
        switch (task) {
            case "getcategories": {
                JsonObject categories = forum.getAsJsonObject("categories").deepCopy();
                categories.addProperty("isAuthenticated", "1");
                categories.addProperty("numnew", unread(forum, me));
                categories.addProperty("accessTime", String.valueOf(System.currentTimeMillis() / 1000));
                // The default category's first page, in the order the app asks for its further pages:
                // the general category (desc) by its first filter, the others by their first sort.
                int category = categories.get("default").getAsInt();
                String order = category == categories.get("desc").getAsInt() ? "getrecentposts" : "getactiveposts";
                categories.addProperty("firstPage", page(forum, me, order, category, "0", null).toString());
                return categories;
            }
            case "getactiveposts": case "getrecentposts": case "getmostlikedposts": case "getmostcommentedposts":
            case "gettopratedposts":
                // A further page of the feed starts after the post the app names as its last.
                return page(forum, me, task, toInt(form.get("subcatid"), -1), form.getOrDefault("lastpostid", "0"), null);
            case "loadselfposts": case "getuserprofile":
                return page(forum, me, "getrecentposts", -1, form.getOrDefault("lastpostid", "0"), me);
            case "loaduserposts":
                return page(forum, me, "getrecentposts", -1, form.getOrDefault("lastpostid", "0"), form.get("authorid"));
            case "loadpermapost": {
                JsonArray one = new JsonArray();
                JsonObject post = post(posts, form.get("postid"));
                if (post != null) one.add(view(post, me));
                return one;
            }
            case "addpost": {
                JsonObject post = new JsonObject();
                post.addProperty("postid", String.valueOf(forum.get("nextId").getAsInt()));
                forum.addProperty("nextId", forum.get("nextId").getAsInt() + 1);
                post.addProperty("userid", me);
                post.addProperty("username", user.get("name").getAsString());
                post.addProperty("posthtml", form.getOrDefault("posthtml", ""));
                post.addProperty("scid", toInt(form.get("subcatid"), forum.getAsJsonObject("categories").get("default").getAsInt()));
                post.addProperty("pollopts", form.getOrDefault("pollopts", ""));
                post.addProperty("copt", form.getOrDefault("copt", ""));
                post.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
                post.add("likes", new JsonArray());
                post.add("votes", new JsonObject());
                post.add("ratings", new JsonObject());
                post.add("comments", new JsonArray());
                posts.add(post);
                JsonArray one = new JsonArray();
                one.add(view(post, me));
                return one;
            }
            case "addlike": case "removelike": {
                JsonObject post = post(posts, form.get("postid"));
                if (post == null) return new JsonObject();
                JsonArray likes = post.getAsJsonArray("likes");
                likes.remove(new com.google.gson.JsonPrimitive(me));
                if (task.equals("addlike")) likes.add(me);
                return new com.google.gson.JsonPrimitive(String.valueOf(likes.size()));
            }
            case "addvote": {
                JsonObject post = post(posts, form.get("postid"));
                if (post == null) return new JsonArray();
                // The app numbers the options from 1; votes keep the option's index.
                post.getAsJsonObject("votes").addProperty(me, toInt(form.get("option"), 0) - 1);
                JsonArray answer = new JsonArray();
                answer.add("0");
                answer.add(post.get("postid").getAsString());
                return answer;
            }
            case "getpollresult": {
                JsonObject post = post(posts, form.get("postid"));
                return post == null ? new JsonObject() : pollResult(post);
            }
            case "addcomment": {
                JsonObject post = post(posts, form.get("postid"));
                if (post == null) return new JsonObject();
                JsonObject comment = new JsonObject();
                String id = String.valueOf(forum.get("nextId").getAsInt());
                forum.addProperty("nextId", forum.get("nextId").getAsInt() + 1);
                comment.addProperty("commentID", id);
                comment.addProperty("commentBy", user.get("name").getAsString());
                comment.addProperty("commentedUserID", me);
                comment.addProperty("commentText", form.getOrDefault("posthtml", ""));
                comment.addProperty("commentImage", form.get("imageurl"));
                comment.addProperty("commentDate", "just now");
                comment.addProperty("commentDateTimeAGo", System.currentTimeMillis());
                post.getAsJsonArray("comments").add(comment);
                notify(forum, post.get("userid").getAsString(), me, user.get("name").getAsString(), "commented on your post", post);
                return new com.google.gson.JsonPrimitive(id);
            }
            case "getmorecomments": {
                // Newest first, PAGE at a time, older than the cursor (0: from the newest).
                JsonObject post = post(posts, form.get("postid"));
                JsonArray page = new JsonArray();
                if (post == null) return page;
                int cursor = toInt(form.get("lastpostid"), 0);
                List<JsonObject> comments = new ArrayList<>();
                for (JsonElement c : post.getAsJsonArray("comments")) comments.add(c.getAsJsonObject());
                comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentID").getAsInt()).reversed());
                for (JsonObject c : comments) {
                    if (page.size() == PAGE) break;
                    if (cursor == 0 || c.get("commentID").getAsInt() < cursor) page.add(c);
                }
                return page;
            }
            case "getratings": {
                JsonObject post = post(posts, form.get("postid"));
                JsonElement mine = post == null ? null : post.getAsJsonObject("ratings").get(me);
                return new com.google.gson.JsonPrimitive(mine == null ? "0" : mine.getAsString());
            }
            case "addratings": {
                JsonObject post = post(posts, form.get("postid"));
                if (post == null) return new JsonObject();
                post.getAsJsonObject("ratings").addProperty(me, form.getOrDefault("rating", "0"));
                return new com.google.gson.JsonPrimitive("1");
            }
            case "hidepost": case "unhidepost": {
                JsonArray hidden = list(user, "hiddenPosts");
                hidden.remove(new com.google.gson.JsonPrimitive(form.getOrDefault("postid", "")));
                if (task.equals("hidepost")) hidden.add(form.getOrDefault("postid", ""));
                return new com.google.gson.JsonPrimitive("1");
            }
            case "muteuser": {
                // The member no longer sees the author's posts; the answer is the categories with the
                // new first page, and the type of action taken.
                if (!forum.has("muted")) forum.add("muted", new JsonObject());
                JsonArray muted = list(forum.getAsJsonObject("muted"), me);
                String author = form.getOrDefault("authorid", "");
                muted.remove(new com.google.gson.JsonPrimitive(author));
                muted.add(author);
                JsonObject answer = task(forum, user, Map.of("taskid", "getcategories")).getAsJsonObject();
                answer.addProperty("type", form.getOrDefault("type", "unfollow"));
                return answer;
            }
            case "getnotifications": {
                JsonObject result = new JsonObject();
                result.addProperty("isAuthenticated", "1");
                result.addProperty("numnew", unread(forum, me));
                JsonArray notes = new JsonArray();
                for (JsonElement n : forum.getAsJsonArray("notifications")) {
                    JsonObject note = n.getAsJsonObject();
                    if (!note.get("to").getAsString().equals(me)) continue;
                    // As the list reads a row: [when, id, what was done, post id, by whom].
                    JsonArray row = new JsonArray();
                    row.add(note.get("time"));
                    row.add(note.get("id"));
                    row.add(note.get("text"));
                    row.add(note.get("postid"));
                    row.add(note.get("by"));
                    notes.add(row);
                    note.addProperty("read", 1);
                }
                result.add("notes", notes);
                return result;
            }
            case "getlbdata":
                return board(forum, user, form.get("pageuserid"));
            default:
                return new JsonObject();
        }
    }

    /** One page of a category's posts (or an author's), in the task's order, after the cursor. */
    static JsonArray page(JsonObject forum, String me, String order, int category, String lastPostId, String author) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : forum.getAsJsonArray("posts")) {
            JsonObject post = p.getAsJsonObject();
            if (author != null ? !post.get("userid").getAsString().equals(author)
                    : category != -1 && post.get("scid").getAsInt() != category) continue;
            JsonElement muted = forum.has("muted") ? forum.getAsJsonObject("muted").get(me) : null;
            if (author == null && muted != null && muted.getAsJsonArray().contains(post.get("userid"))) continue;
            list.add(post);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("postid").getAsInt());
        switch (order) {
            case "getmostlikedposts": list.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("likes").size()).thenComparing(byId).reversed()); break;
            case "getmostcommentedposts":
                list.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("comments").size()).thenComparing(byId).reversed()); break;
            case "getactiveposts": list.sort(Comparator.comparingLong(DiscussRoutes::lastActive).thenComparing(byId).reversed()); break;
            case "gettopratedposts": list.sort(Comparator.comparingDouble(DiscussRoutes::rating).thenComparing(byId).reversed()); break;
            default: list.sort(byId.reversed());
        }
        int start = 0;
        if (!"0".equals(lastPostId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("postid").getAsString().equals(lastPostId)) start = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && page.size() < PAGE; i++) page.add(view(list.get(i), me));
        return page;
    }

    /** A post as the app reads it: counts, the member's own like, vote and rating, its age and its author's badge. */
    static JsonObject view(JsonObject post, String me) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"postid", "userid", "username", "posthtml", "scid", "pollopts", "created"}) {
            v.add(key, post.get(key));
        }
        v.addProperty("isquiz", 0);
        v.addProperty("status", 1);
        v.addProperty("numlikes", post.getAsJsonArray("likes").size());
        v.addProperty("liked", post.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(me)) ? 1 : 0);
        v.addProperty("numcomments", post.getAsJsonArray("comments").size());
        v.addProperty("voted", post.getAsJsonObject("votes").has(me) ? post.getAsJsonObject("votes").get(me).getAsInt() + 1 : 0);
        v.addProperty("voteresult", post.getAsJsonObject("votes").has(me) ? pollResult(post).toString() : "null");
        if (!post.get("pollopts").getAsString().isEmpty()) v.addProperty("voteresultpre", pollResult(post).toString());
        JsonElement rating = post.getAsJsonObject("ratings").get(me);
        v.addProperty("ratings", "[" + (rating == null ? "" : rating.getAsString()) + "]");
        v.addProperty("ratable", 1);
        v.addProperty("deletable", post.get("userid").getAsString().equals(me) ? 1 : 0);
        v.addProperty("unfollowable", post.get("userid").getAsString().equals(me) ? 0 : 1);
        v.addProperty("reported", 0);
        v.addProperty("createdhr", age(post.get("created").getAsLong()));
        v.add("badge", badge(points(StubServer.get().data("discuss.json").getAsJsonObject(), post.get("userid").getAsString())));
        v.add("comments", new JsonArray());
        return v;
    }

    /** Each option's share of the votes ("40%"), the number of votes and the correct option. */
    static JsonObject pollResult(JsonObject post) {
        String[] options = post.get("pollopts").getAsString().split(",");
        int[] counts = new int[options.length];
        int total = 0;
        for (Map.Entry<String, JsonElement> vote : post.getAsJsonObject("votes").entrySet()) {
            int option = vote.getValue().getAsInt();
            if (option >= 0 && option < counts.length) counts[option]++;
            total++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("isAuthenticated", "1");
        JsonArray perc = new JsonArray();
        for (int count : counts) perc.add((total == 0 ? 0 : Math.round(100f * count / total)) + "%");
        result.add("perc", perc);
        JsonArray nv = new JsonArray();
        for (int count : counts) nv.add(count);
        result.add("nv", nv);
        String copt = post.has("copt") ? post.get("copt").getAsString() : "";
        result.addProperty("copt", copt.isEmpty() ? -1 : Integer.parseInt(copt));
        return result;
    }

    /** The board: the member's (or another member's) standing, and the rankings by points. */
    static JsonObject board(JsonObject forum, JsonObject user, String pageUserId) {
        String who = pageUserId == null || pageUserId.isEmpty() ? user.get("email").getAsString() : pageUserId;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement m : forum.getAsJsonArray("members")) rows.add(m.getAsJsonObject().deepCopy());
        // Each post's author is ranked too, by the points that posts and likes give.
        for (JsonElement p : forum.getAsJsonArray("posts")) {
            JsonObject post = p.getAsJsonObject();
            if (rows.stream().noneMatch(r -> r.get("userid").equals(post.get("userid")))) {
                JsonObject row = new JsonObject();
                row.add("userid", post.get("userid"));
                row.add("username", post.get("username"));
                rows.add(row);
            }
        }
        JsonObject self = null;
        for (JsonObject row : rows) if (row.get("userid").getAsString().equals(who)) self = row;
        if (self == null) {
            self = new JsonObject();
            self.addProperty("userid", who);
            JsonObject owner = who.equals(user.get("email").getAsString()) ? user : StubServer.get().user(who);
            self.addProperty("username", owner == null ? who : owner.get("name").getAsString());
            self.addProperty("points", "0");
            rows.add(self);
        }
        for (JsonObject row : rows) {
            int points = points(forum, row.get("userid").getAsString());
            row.addProperty("points", String.valueOf(points));
            row.add("badge", badge(points));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> Integer.parseInt(r.get("points").getAsString())).reversed());
        JsonArray overall = new JsonArray();
        for (JsonObject row : rows) overall.add(row);
        JsonObject userData = new JsonObject();
        userData.add("username", self.get("username"));
        userData.add("points", self.get("points"));
        userData.addProperty("rank", String.valueOf(rows.indexOf(self) + 1));
        userData.add("badge", self.get("badge"));
        JsonObject progress = new JsonObject();
        progress.addProperty("progressperc", String.valueOf(Integer.parseInt(self.get("points").getAsString()) % 100));
        progress.addProperty("pointsneeded", String.valueOf(100 - Integer.parseInt(self.get("points").getAsString()) % 100));
        JsonObject board = new JsonObject();
        board.addProperty("isAuthenticated", "1");
        board.add("username", self.get("username"));
        board.addProperty("shortdesc", "Weekly");
        board.add("userData", userData);
        board.add("progress", progress);
        board.add("overallData", overall);
        board.add("shortData", overall);
        return board;
    }

    /** A member's points: those the data gives, then 10 for each post and 2 for each like received. */
    static int points(JsonObject forum, String userId) {
        int points = 0;
        for (JsonElement m : forum.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userid").getAsString().equals(userId)) points = m.getAsJsonObject().get("points").getAsInt();
        }
        for (JsonElement p : forum.getAsJsonArray("posts")) {
            JsonObject post = p.getAsJsonObject();
            if (post.get("userid").getAsString().equals(userId)) points += 10 + 2 * post.getAsJsonArray("likes").size();
        }
        return points;
    }

    static JsonObject badge(int points) {
        String[] names = forumBadges();
        int level = Math.min(9, 1 + points / 100);
        JsonObject badge = new JsonObject();
        badge.addProperty("badge", names[level - 1]);
        badge.addProperty("level", level);
        badge.addProperty("nextbadge", level == 9 ? names[8] : names[level]);
        return badge;
    }

    static String[] forumBadges() {
        return new String[]{"Newcomer", "Learner", "Helper", "Regular", "Contributor", "Mentor", "Expert", "Guide", "Master"};
    }

    /** How long ago, in seconds since the epoch, as a row shows it: "3 hours ago", "1 day ago", "just now". */
    static String age(long seconds) {
        long ago = System.currentTimeMillis() / 1000 - seconds;
        long[] sizes = {365 * 86400, 30 * 86400, 86400, 3600, 60};
        String[] names = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < sizes.length; i++) {
            long n = ago / sizes[i];
            if (n > 0) return n + " " + names[i] + (n == 1 ? "" : "s") + " ago";
        }
        return "just now";
    }

    /** When the post or its newest comment was made, in milliseconds. */
    static long lastActive(JsonObject post) {
        long last = post.get("created").getAsLong() * 1000;
        for (JsonElement c : post.getAsJsonArray("comments")) last = Math.max(last, c.getAsJsonObject().get("commentDateTimeAGo").getAsLong());
        return last;
    }

    static double rating(JsonObject post) {
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> r : post.getAsJsonObject("ratings").entrySet()) {
            sum += Double.parseDouble(r.getValue().getAsString());
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    static void notify(JsonObject forum, String to, String from, String name, String text, JsonObject post) {
        if (to.equals(from)) return;
        JsonObject note = new JsonObject();
        note.addProperty("id", forum.getAsJsonArray("notifications").size() + 1);
        note.addProperty("to", to);
        note.addProperty("by", name);
        note.addProperty("text", text);
        note.addProperty("time", "just now");
        note.add("postid", post.get("postid"));
        note.addProperty("read", 0);
        forum.getAsJsonArray("notifications").add(note);
    }

    static int unread(JsonObject forum, String me) {
        int n = 0;
        for (JsonElement e : forum.getAsJsonArray("notifications")) {
            JsonObject note = e.getAsJsonObject();
            if (note.get("to").getAsString().equals(me) && note.get("read").getAsInt() == 0) n++;
        }
        return n;
    }

    static JsonObject post(JsonArray posts, String id) {
        for (JsonElement p : posts) {
            if (p.getAsJsonObject().get("postid").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
