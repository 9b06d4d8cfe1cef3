/*
 * Holds a set of identity key names, built either from an array that is filtered against
 * IdentityKeys.ALL_KEYS and converted to title case, or copied as is from an existing set.
 * Equality and hashing come straight from the stored HashSet, so two instances match when they
 * hold the same keys.
 */
package identity;

import java.util.HashSet;
import java.util.Iterator;

import core.IdentityKeys;
import core.Utils;

public class IdentitySet {

    /**
     * Public and mutable, so callers can add entries that skip the filtering and title-casing the
     * array constructor applies.
     */
    public final HashSet<String> identities = new HashSet<>();

    public IdentitySet(String[] identities) {
        if (identities != null && identities.length > 0) {
            for (String identity : identities) {
                // Entries not found in ALL_KEYS are dropped. A null or empty array gives an empty
                // set, and duplicates collapse in the HashSet.
                if (Utils.contains(IdentityKeys.ALL_KEYS, identity)) {
                    // keys are stored in title case
                    String key = identity;
                    if (key != null && !key.isEmpty()) {
                        // Capitalises the first character and each character after a space, and
                        // lowercases the rest while keeping the spaces, so "user ID" would become
                        // "User Id".
                        StringBuilder titleCase = new StringBuilder();
                        boolean nextTitleCase = true;
                        for (char c : key.toCharArray()) {
                            if (Character.isSpaceChar(c)) {
                                nextTitleCase = true;
                            } else if (nextTitleCase) {
                                c = Character.toTitleCase(c);
                                nextTitleCase = false;
                            } else {
                                c = Character.toLowerCase(c);
                            }
                            titleCase.append(c);
                        }
                        key = titleCase.toString();
                    }
                    this.identities.add(key);
                }
            }
        }
    }

    public boolean hasIdentities() {
        return !identities.isEmpty();
    }

    /**
     * Copies the given set unchanged, with no filtering or title-casing; a null argument makes
     * addAll throw NullPointerException.
     */
    public IdentitySet(HashSet<String> identities) {
        this.identities.addAll(identities);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance is never equal even when it holds the
        // same keys.
        if (o == null || IdentitySet.class != o.getClass()) return false;

        IdentitySet that = (IdentitySet) o;

        return identities.equals(that.identities);

    }

    @Override
    public int hashCode() {
        return identities.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        final Iterator<String> iterator = identities.iterator();
        while(iterator.hasNext()) {
            final String key = iterator.next();
            // Only entries found exactly in ALL_KEYS are printed, and their order follows HashSet
            // iteration.
            if(IdentityKeys.ALL_KEYS.contains(key)) {
                stringBuilder.append(key);
                stringBuilder.append(iterator.hasNext() ? "," : "");
            }
        }
        return stringBuilder.toString();
    }
}
