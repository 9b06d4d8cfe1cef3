package app.nullcheck;

/**
 * Immutable pair of an {@link Owner} and an integer code.
 */
public final class HandleRecord {

    public final Owner target;

    public final int code;

    /**
     * Neither field is checked, so target may be null.
     */
    public HandleRecord(Owner target, int code) {
        this.target = target;
        this.code = code;
    }
}
