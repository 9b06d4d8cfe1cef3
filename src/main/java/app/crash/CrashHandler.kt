/*
 * Reports uncaught exceptions whose stack or cause chain contains a frame CrashUtils flags, and
 * uploads stored reports in batches. uncaughtException decides whether to report and sends the
 * report, then passes every exception on to the previous handler if one was given. sendReports
 * runs separately and reads report files from disk.
 */
package app.crash

import app.dialogs.LinkRouter
import crashreports.CrashReport
import crashreports.CrashReportFileFilter
import crashtools.CrashUtils
import guard.ReportGuard
import org.json.JSONArray

class CrashHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        private val TAG: String = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        fun sendReports() {
            if (ReportGuard.isDisabled()) return

            val dir = CrashUtils.crashDirectory()
            // A missing directory or a failed listing gives an empty array, and an empty batch is
            // then submitted.
            val reportFiles = dir?.listFiles(CrashReportFileFilter.INSTANCE) ?: emptyArray()
            val reports = reportFiles
                .map { CrashReport.Companion.load(it) }
                .filter { it.isValid }
                .sortedBy { it.order }

            val batch = JSONArray()
            // Example: with 8 valid reports, the five with the lowest order go in the batch, while
            // the callback still gets all 8.
            for (i in 0 until minOf(reports.size, 5)) {
                batch.put(reports[i])
            }

            CrashUtils.submit("crash_reports", batch, ReportUploadCallback(reports))
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var isOurCrash = false
        var ex: Throwable? = e
        var previous: Throwable? = null

        // Walk the cause chain until a flagged stack frame is found
        outer@ while (ex != null && ex !== previous) {
            for (element in ex.stackTrace) {
                if (CrashUtils.isCrashElement(element)) {
                    isOurCrash = true
                    break@outer
                }
            }
            previous = ex
            ex = ex.cause
        }

        if (isOurCrash) {
            LinkRouter.markFeaturesFromStack(e)
            val report = CrashReport(e, CrashReport.ReportType.CrashReport)
            report.send()
        }

        // A report does not replace normal crash handling, because the previous handler still runs
        // afterwards.
        defaultHandler?.uncaughtException(t, e)
    }
}
