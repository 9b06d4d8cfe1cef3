package server;

/**
 * A set of endpoints of the server stand-in. An area adds its own: a class implementing this, named
 * (one class name a line) in a file stubs/server/data/routes/<area>.txt.
 */
public interface Routes {
    void addTo(StubServer server);
}
