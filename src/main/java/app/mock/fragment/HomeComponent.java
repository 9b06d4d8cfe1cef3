/*
 * Injection hook through which HomeComponentFragment.inject fills a LessonListFragment's
 * dependencies.
 */
package app.mock.fragment;

public interface HomeComponent {
    void injectHomeFragment(LessonListFragment fragment);
}
