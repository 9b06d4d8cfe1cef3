package app.hilt2;

/**
 * BaseHiltFragment casts the object from generatedComponent() to this type to inject a LessonAndTestTabFragment.
 */
public interface FragmentInjector {
    void inject(LessonAndTestTabFragment fragment);
}
