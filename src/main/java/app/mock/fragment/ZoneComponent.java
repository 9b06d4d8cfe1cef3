/*
 * Injection hook that ZoneComponentFragment.inject calls for a MockSectionListFragment.
 */
package app.mock.fragment;

public interface ZoneComponent {
    void injectZoneFragment(MockSectionListFragment fragment);
}
