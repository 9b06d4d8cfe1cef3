// Stand-in for an SDK's provider callbacks (renamed package; not served): a provider of an executor.
package graph;

public final class Callbacks {
    public interface Listener {
        Object createExecutor();
    }
}
