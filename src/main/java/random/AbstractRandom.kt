/*
 * nextInt forwards to whatever java.util.Random the subclass supplies, fetched again on every
 * call.
 */
package random

import java.util.Random

public abstract class AbstractRandom : RandomBase() {
    public override fun nextInt(): Int = getImplementation().nextInt()
    public abstract fun getImplementation(): Random
}
