/*
 * Forms the abstract base of the application component. Each Hilt entry-point method here is a
 * one-line forward to an abstract method, so a subclass only has to supply a, b and c.
 * retainedComponentBuilder is the one method with its own body.
 */
package app.di4;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import in.quaralix.prep.App;

import java.util.Set;

/**
 * The singleton component's base: the entry points that Hilt's runtime and HiltBaseApplication
 * cast the application component to, mapped onto AppComponent's a, b and c.
 */
public abstract class CancelCallback implements AppEntryPoint, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    public abstract void a(App app);

    /**
     * The set Hilt consults for its fragment getContext fix, returned as is by
     * getDisableFragmentGetContextFix.
     */
    public abstract Set<Boolean> b();

    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder c();

    @Override
    public void injectApp(App app) {
        a(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return b();
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return c();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new retained component on each call, built over this same application component so
        // every screen below it reaches one graph.
        return new ActivityRetainedComponentImpl(this);
    }
}
