package server;

import com.google.gson.JsonObject;

/**
 * Log-in, sign-up, Google sign-in, password reset and adding a phone number. Log-in checks the
 * password against users.json, sign-up adds the user; a Google log-in (f=G) is taken when its "c" is
 * the salted MD5 of the address the app sends, and adds the user if new.
 */
public final class AuthRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/banking/android/alt.cgi", request -> {
            String email = request.form.getOrDefault("e", "");
            String flow = request.form.getOrDefault("f", "");
            JsonObject user = server.user(email);
            JsonObject answer = new JsonObject();
            answer.addProperty("uauth", "0");
            if (flow.equals("M")) {
                String password = request.form.getOrDefault("pass", "");
                if (user != null || email.isBlank() || password.isBlank()) return StubServer.Reply.json(answer);
                user = new JsonObject();
                user.addProperty("email", email);
                user.addProperty("password", password);
                user.addProperty("name", email.substring(0, Math.max(0, email.indexOf('@'))));
                user.addProperty("phone", request.form.getOrDefault("p", ""));
                server.users().add(user);
                answer.addProperty("newreg", "1");
            } else if (flow.equals("G") && !email.isBlank() && md5(email + "EXAMPLE_SALT").equals(request.form.get("c"))) {
                answer.addProperty("newreg", user == null ? "1" : "0");
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("email", email);
                    user.addProperty("password", "");
                    user.addProperty("name", request.form.getOrDefault("username", ""));
                    user.addProperty("phone", "");
                    server.users().add(user);
                }
            } else if (flow.isEmpty() && user != null
                    && user.get("password").getAsString().equals(request.form.get("p"))) {
                answer.addProperty("newreg", "0");
            } else {
                return StubServer.Reply.json(answer);
            }
            answer.addProperty("uauth", server.openSession(user));
            answer.addProperty("phone", user.get("phone").getAsString().isEmpty() ? 0 : 1);
            return StubServer.Reply.json(answer);
        });

        server.on("/android/forgotpass.cgi", request -> {
            JsonObject user = server.user(request.form.getOrDefault("e", ""));
            JsonObject answer = new JsonObject();
            if (user != null) user.addProperty("resetRequested", true);
            answer.addProperty("reset", user != null ? "1" : "0");
            return StubServer.Reply.json(answer);
        });

        server.on("/android/addmobile.cgi", request -> {
            JsonObject user = server.userOf(request);
            String mobile = request.form.getOrDefault("m", "");
            JsonObject answer = new JsonObject();
            if (user != null && !mobile.isBlank()) user.addProperty("phone", mobile);
            answer.addProperty("auth", user != null ? "1" : "0");
            return StubServer.Reply.json(answer);
        });
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
