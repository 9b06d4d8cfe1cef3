// Stand-in for an SDK's task callback (renamed package; not served): runs one task object.
package tasks;

public interface TaskInvoker {
    void invokeTask(Object task);
}
