package providers;

import components.Component;

/** Makes a new component on each call. */
public abstract class ComponentProvider {
    public abstract Component createComponent();
}
