package components;

/** Something a ComponentProvider makes, such as an event. */
public interface Component {
}
