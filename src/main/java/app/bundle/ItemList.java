/*
 * A Program whose only state is a public, mutable list of items.
 */
package app.bundle;

import java.util.List;

import sqlite.Program;

public final class ItemList implements Program {

    public List<Object> items;
}
