/*
 * Injection hook that TopicComponentFragment.inject calls to supply a MockTestFragment's
 * dependencies.
 */
package app.mock.fragment;

public interface TopicComponent {
    void injectTopicFragment(MockTestFragment fragment);
}
