package app.coroutines;

/* lets Hilt inject the members of the fragment */
public interface TestQuestionComponent {
    /**
     * Called at most once per fragment, guarded by the injected flag in injectOnce.
     */
    void inject(TestQuestionFragment fragment);
}
