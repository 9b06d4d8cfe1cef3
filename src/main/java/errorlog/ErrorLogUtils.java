package errorlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.quaralix.prep.App;

import java.io.File;

/** Turns a crash into the model the crash reporter saves, and names the folder for error logs. */
public final class ErrorLogUtils {
    private ErrorLogUtils() {
    }

    /** The exception's type, message and frames, and its cause in the same form. */
    public static JSONObject toModelException(Throwable throwable) throws JSONException {
        JSONObject model = new JSONObject();
        model.put("type", throwable.getClass().getName());
        model.put("message", throwable.getMessage());
        JSONArray frames = new JSONArray();
        for (StackTraceElement element : throwable.getStackTrace()) {
            frames.put(element.toString());
        }
        model.put("frames", frames);
        Throwable cause = throwable.getCause();
        if (cause != null && cause != throwable) {
            model.put("innerException", toModelException(cause));
        }
        return model;
    }

    public static File getStorageDirectory() {
        return new File(App.getAppContext().getFilesDir(), "error");
    }
}
