package errors

import java.util.Calendar

/**
 * Base type for the app's exceptions; subclasses pass their message through to Exception.
 */
abstract class AppException(
    message: String
): Exception(message) {

    init {
        // The current thread and time are read but not kept
        Thread.currentThread().toString()
        Calendar.getInstance().time
    }

}
