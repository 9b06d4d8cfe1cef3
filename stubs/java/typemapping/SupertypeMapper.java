// Stand-in for kotlin-reflect's internal supertype mapping function (renamed; internal API): hands each supertype on as it is.
package typemapping;

import kotlin.jvm.functions.Function1;

public final class SupertypeMapper implements Function1<Object, Object> {
    public static final SupertypeMapper INSTANCE = new SupertypeMapper();

    @Override
    public Object invoke(Object supertype) {
        return supertype;
    }
}
