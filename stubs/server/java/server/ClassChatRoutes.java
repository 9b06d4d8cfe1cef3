package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A class's chat and doubts in the native player: a chat message (form state and message) or a doubt
 * (form content) is kept on the user under its class id ("classchat" / "classdoubts").
 */
public final class ClassChatRoutes implements Routes {

    private static JsonArray listOf(JsonObject user, String name, String classId) {
        if (!user.has(name)) user.add(name, new JsonObject());
        JsonObject all = user.getAsJsonObject(name);
        if (!all.has(classId)) all.add(classId, new JsonArray());
        return all.getAsJsonArray(classId);
    }

    @Override
    public void addTo(StubServer server) {
        server.on("/android/nativechat.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String message = request.form.get("message");
            if (message == null || message.isBlank()) return new StubServer.Reply(400, "{}");
            JsonObject sent = new JsonObject();
            sent.addProperty("name", user.get("name") == null ? "Me" : user.get("name").getAsString());
            sent.addProperty("message", message);
            JsonArray chat = listOf(user, "classchat", request.query.getOrDefault("id", ""));
            chat.add(sent);
            JsonObject reply = new JsonObject();
            JsonArray fresh = new JsonArray();
            fresh.add(sent);
            reply.add("newmessages", fresh);
            reply.addProperty("state", "c" + chat.size());
            return StubServer.Reply.json(reply);
        });
        server.on("/android/nativedoubt.cgi", request -> {
            JsonObject user = server.userOf(request);
            if (user == null) return new StubServer.Reply(401, "{}");
            String content = request.form.get("content");
            if (content == null || content.isBlank()) return new StubServer.Reply(400, "{}");
            listOf(user, "classdoubts", request.query.getOrDefault("id", "")).add(content);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "success");
            reply.addProperty("message", "Your doubt has been posted");
            return StubServer.Reply.json(reply);
        });
    }
}
