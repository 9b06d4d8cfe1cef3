// Stand-in for an SDK's dispatcher holder (renamed package; not served): keeps the kind it was made with.
package runtime;

public class DispatcherHolder {
    public final int kind;

    public DispatcherHolder(int kind) {
        this.kind = kind;
    }
}
