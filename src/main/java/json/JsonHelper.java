package json;

import com.google.gson.Gson;

/** Gson for the app's JSON texts; unknown fields are skipped, as Gson does. */
public final class JsonHelper {
    public boolean ignoreUnknownFields;

    public Gson getGson() {
        return new Gson();
    }
}
