// Stand-in for an SDK's thread factory holder (renamed package; not served): plain threads.
package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ExecutorFactory {
    public static final ThreadFactory threadFactory = Executors.defaultThreadFactory();
}
