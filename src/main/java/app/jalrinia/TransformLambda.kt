/*
 * A two-argument function that ignores its string argument and runs a new AppPrefs, built from the
 * int and the stored events, through Utility.execute.
 */
package app.jalrinia

import kotlin.jvm.internal.Lambda
import util.Utility

class TransformLambda(
    val events: List<Map<String, Any>>
) : Lambda<Unit>(2), Function2<String, Int, Unit> {

    override fun invoke(p1: String, p2: Int) {
        Utility.execute(
            AppPrefs(p2, events, 0)
        )
    }
}
