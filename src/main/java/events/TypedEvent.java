package events;

import components.Component;

/** An event that names its own type. */
public abstract class TypedEvent implements Component {
    public abstract String getType();
}
