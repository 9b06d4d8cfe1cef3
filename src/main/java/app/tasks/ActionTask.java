/*
 * Runnable base whose run only calls execute, which subclasses implement.
 */
package app.tasks;

public abstract class ActionTask implements Runnable {
    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
