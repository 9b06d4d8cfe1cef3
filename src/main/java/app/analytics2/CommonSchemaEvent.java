/*
 * Event type whose getType always reports the fixed tag "commonSchemaEvent".
 */
package app.analytics2;

import events.TypedEvent;

/**
 * Common Schema Event
 */
public class CommonSchemaEvent extends TypedEvent {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
