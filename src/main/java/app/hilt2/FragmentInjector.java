package app.hilt2;

/**
 * BaseHiltFragment casts the object from S() to this type to inject a LessonAndTestTabFragment.
 */
public interface FragmentInjector {
    void inject(LessonAndTestTabFragment fragment);
}
