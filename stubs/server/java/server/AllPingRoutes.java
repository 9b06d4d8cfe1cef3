package server;

import com.google.gson.JsonObject;

/**
 * The signed-in app's presence ping: init.cgi (sent after a log-in) and each ping.cgi it then repeats keep the
 * time and the device id of the last ping on the user, and answer where and how often (ms) to ping next; an unknown
 * session gets no ping address and interval -1, which stops the pings.
 */
public final class AllPingRoutes implements Routes {
    static final int INTERVAL = 300000;

    @Override
    public void addTo(StubServer server) {
        for (String path : new String[] {"/cgi/allping/init.cgi", "/cgi/allping/ping.cgi"}) {
            server.on(path, request -> {
                JsonObject user = server.userOf(request);
                JsonObject answer = new JsonObject();
                answer.addProperty("pingurl", user == null ? "" : "http://" + request.header("Host") + "/cgi/allping/ping.cgi");
                answer.addProperty("timeinterval", user == null ? -1 : INTERVAL);
                if (user != null) {
                    user.addProperty("lastping", System.currentTimeMillis());
                    user.addProperty("pingdevice", request.header("deviceid"));
                }
                return StubServer.Reply.json(answer);
            });
        }
    }
}
