// Stand-in for kotlin-reflect's internal supertype neighbours callback (renamed; no public name to use): the supertypes of a node.
package runtime;

public interface SupertypeProvider {
    Iterable getSupertypes(Object node);
}
