/*
 * Remembers, in a weak set, objects whose calls have failed so callers can skip them later. While
 * enabled, it also passes each failure to ExceptionAnalyzer and sends a CrashReport when
 * CrashShieldConfig is on.
 */
package app.belvera

import app.crashshield.CrashShieldConfig
import app.crashshield.ExceptionAnalyzer
import app.report.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    // Weak references so we don't keep objects alive.
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(e: Throwable, obj: Any) {
        // While disabled, the default, nothing is recorded, so isReported stays false and callers
        // try again every time.
        if (!enabled) return
        reportedObjects.add(obj)
        if (CrashShieldConfig.isEnabled()) {
            ExceptionAnalyzer.execute(e)
            CrashReport(e, CrashReport.ReportType.CrashShield, null).send()
        }
    }

    @JvmStatic
    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }
}
