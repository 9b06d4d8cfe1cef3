/*
 * Contract for checking whether a key counts as an identity.
 */
package identity;

public interface IdentityRepo {

    boolean isIdentity(String key);

    IdentitySet getIdentities();
}
