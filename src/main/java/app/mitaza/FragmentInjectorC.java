package app.mitaza;

/**
 * The fragment component must implement this, since injectOnce casts generatedComponent() to it.
 */
public interface FragmentInjectorC {
    void inject(QuizSolutionFragment fragment);
}
