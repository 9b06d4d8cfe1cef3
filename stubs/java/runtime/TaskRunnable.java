// Stand-in for an SDK's throwing task (renamed package; not served): work that may throw.
package runtime;

public interface TaskRunnable {
    void run() throws Exception;
}
