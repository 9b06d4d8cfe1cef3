/*
 * Acts as both the service component and its builder. service and build return this same instance,
 * and the Service passed in is not kept.
 */
package app.di4;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Builds the (empty) service component: no service has injected members. */
public final class ServiceComponentBuilder
        implements dagger.hilt.android.internal.builders.ServiceComponentBuilder, ServiceComponent, GeneratedComponent {
    public final CancelCallback appComponent;

    /**
     * The second argument is ignored; only the application component is stored.
     */
    public ServiceComponentBuilder(CancelCallback appComponent, Object unused) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponentBuilder build() {
        return this;
    }
}
