package app.crashes;

import androidx.annotation.Nullable;

import com.microsoft.appcenter.crashes.Crashes;

import errorlog.ErrorLogUtils;

import java.io.IOException;

import org.json.JSONException;

/**
 * Saves an uncaught exception through Crashes, then hands it to the previous handler or ends the
 * process.
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that uncaught exceptions are forwarded to after they are saved.
     */
    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Crashes instance = Crashes.getInstance();
        try {
            // Only JSON and IO failures are swallowed here. Any other exception thrown while
            // saving escapes before the exception is forwarded.
            instance.B(thread, exception, ErrorLogUtils.toModelException(exception));
        } catch (JSONException | IOException e) {
            // saving failed; the exception is still forwarded below
        }

        /* Forward exception to the previous handler. */
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, exception);
        } else {

            /*
             * No other handler: stop the process.
             */
            android.os.Process.killProcess(android.os.Process.myPid());
            // Exit status 10 is used only if killProcess has not already ended the process.
            System.exit(10);
        }
    }
}
