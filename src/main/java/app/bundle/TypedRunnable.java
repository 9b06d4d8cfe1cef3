/*
 * Defers one of three calls until run is invoked. It stores a target and two arguments whose real
 * types depend on type, and each is cast when run executes.
 */
package app.bundle;

import android.content.Intent;

import java.util.List;

import service.IntentHandler;
import source.Source;
import tasks.TaskSource;

public final class TypedRunnable implements Runnable {

    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final int type;

    public TypedRunnable(Object target, Object firstArg, Object secondArg, int type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Type 0 calls the ListenerHolder's callback with a String and a List. Type 1 forwards the
        // builder's e() result and a Source.Id through the target's c field. Any other value goes
        // to IntentHandler.process with an Intent and a TaskSource.
        switch (type) {
            case 0 -> ((ListenerHolder) target).delegate.onQuery((String) firstArg, (List) secondArg);
            case 1 -> {
                com.google.android.exoplayer2.t_2 queue = (com.google.android.exoplayer2.t_2) target;
                com.google.common.collect.q_2.a_2 builder = (com.google.common.collect.q_2.a_2) firstArg;
                Source.Id id = (Source.Id) secondArg;
                queue.c.y1(builder.e(), id);
            }
            default -> IntentHandler.process((IntentHandler) target, (Intent) firstArg, (TaskSource) secondArg);
        }
    }
}
