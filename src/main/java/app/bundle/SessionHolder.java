/*
 * A Statement that carries a query callback, a label and an item list as public mutable fields.
 */
package app.bundle;

import java.util.List;

import sqlite.Statement;

public final class SessionHolder implements Statement {
    public DatabaseHost.QueryCallback delegate;
    public String label;
    public List<Object> items;
}
