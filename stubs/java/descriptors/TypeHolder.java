// Stand-in for kotlin-reflect's internal classifier descriptor (renamed; internal API): its type constructor and supertypes.
package descriptors;

import java.util.Collection;

import types.SupertypeRef;

public interface TypeHolder {
    Constructor getTypeConstructor();

    interface Constructor {
        Collection<SupertypeRef> getSupertypes();
    }
}
