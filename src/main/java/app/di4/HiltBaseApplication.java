/*
 * Base application that builds the app-wide component on demand and injects the App subclass into
 * it before the framework's own startup runs. The component is created by the supplier passed to
 * ApplicationComponentManager, and both component() and onCreate read it through
 * generatedComponent().
 */
package app.di4;

import android.app.Application;

import app.di.ContextHolder;
import app.di.hilt.ComponentSupplier;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import e.ApplicationModule;
import in.quaralix.prep.App;

public abstract class HiltBaseApplication extends Application
        implements ComponentSupplier
{

    public final ApplicationComponentManager componentManager
            = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier(){
                @Override
                public Object get() {
                    return new AppComponent(new ApplicationModule(), new ContextHolder(HiltBaseApplication.this), null);
                }
            });

    @Override
    public final Object component()
    {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;
    @Override
    public void onCreate()
    {
        // Inject the application only once, before the framework's onCreate runs.
        if(!injected){
            injected = true;
            // The cast requires the concrete subclass to be App; any other subclass would throw
            // ClassCastException here, before super.onCreate.
            App app = (App) this;
            ((AppEntryPoint)componentManager.generatedComponent()).injectApp(app);
        }
        super.onCreate();

    }
}
