/*
 * A Database that only holds a query callback, which TypedRunnable type 0 invokes through onQuery.
 */
package app.bundle;

import sqlite.Database;

public final class ListenerHolder implements Database {
    public DatabaseHost.QueryCallback delegate;
}
