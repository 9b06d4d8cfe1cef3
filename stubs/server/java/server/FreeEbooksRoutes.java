package server;

/**
 * The free e-books page (freeebooksv2.cgi) for a signed-in user: the filters and the books by
 * section (freeebooks.json), each section a title and its books as [name, url] rows.
 */
public final class FreeEbooksRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        server.on("/banking/android/freeebooksv2.cgi", request -> server.userOf(request) == null
                ? new StubServer.Reply(401, "{}") : StubServer.Reply.json(server.data("freeebooks.json")));
    }
}
