package app.fragment.injected;

/**
 * The object returned by generatedComponent() is cast to this to inject a StageChatFragment.
 */
public interface InjectedFragmentInjector {
    void injectFragment(StageChatFragment fragment);
}
