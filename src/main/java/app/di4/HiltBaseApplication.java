package app.di4;

import android.app.Application;

import app.di.hilt.ComponentSupplier;
import in.quaralix.prep.App;

public abstract class HiltBaseApplication extends Application
        implements ComponentSupplier
{

    public final dagger.hilt.android.internal.managers.d_2 componentManager
            = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2(){});

    @Override
    public final Object component()
    {
        return componentManager.S();
    }

    public boolean injected = false;
    @Override
    public void onCreate()
    {
        // Inject the application only once, before the framework's onCreate runs.
        if(!injected){
            injected = true;
            // Startup fails with a ClassCastException unless the running application is App. The
            // component must also implement AppEntryPoint.
            App app = (App) this;
            ((AppEntryPoint)componentManager.S()).injectApp(app);
        }
        super.onCreate();

    }
}
