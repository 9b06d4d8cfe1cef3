// Stand-in for kotlin-reflect's internal type reference (renamed; internal API): one supertype.
package types;

public interface SupertypeRef {
}
