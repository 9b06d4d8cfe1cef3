/*
 * Injection hook that ComponentFragment.inject uses to fill a BasicLearnFragment's dependencies.
 */
package app.mock.fragment;

public interface FragmentComponent {
    void injectFragment(BasicLearnFragment fragment);
}
