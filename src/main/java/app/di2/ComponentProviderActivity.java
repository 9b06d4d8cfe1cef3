/*
 * A ComponentProvider whose createComponent returns a new CommonSchemaEvent on every call.
 */
package app.di2;

import app.analytics2.CommonSchemaEvent;

import components.Component;

import providers.ComponentProvider;

public class ComponentProviderActivity extends ComponentProvider {

    @Override
    public Component createComponent() {
        return new CommonSchemaEvent();
    }


}
