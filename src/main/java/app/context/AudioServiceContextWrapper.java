package app.context;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioServiceContextWrapper extends ContextWrapper {
    public AudioServiceContextWrapper(Context context) {
        super(context);
    }

    // The audio service is always taken from the application context.
    @Override
    public Object getSystemService(String name) {
        // "audio" is the platform's audio service name; every other name goes to the wrapped
        // context.
        return (!"audio".equals(name)) ? super.getSystemService(name) : getApplicationContext().getSystemService(name);
    }
}
