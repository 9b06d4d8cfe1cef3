/*
 * Holds a shared string map and builds crash data file paths: a log id becomes "<id>.dat" inside
 * the ErrorLogUtils storage directory.
 */
package app.crashes;

import androidx.annotation.NonNull;

import errorlog.ErrorLogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CrashFiles {

    public static final Map<String, String> CACHE = new HashMap<>();

    @NonNull
    public static File getDataFile(@NonNull UUID logId){
        return new File(ErrorLogUtils.getStorageDirectory(), logId.toString() + ".dat");
    }
}
