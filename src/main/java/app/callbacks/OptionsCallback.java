package app.callbacks;

/** The owner of a poll's option lists while a post is written (CreatePostBase). */
public interface OptionsCallback {
}
