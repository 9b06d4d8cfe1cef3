package app.fragment.hilt;

/**
 * The object returned by generatedComponent() is cast to this to inject a HomeFragment.
 */
public interface FragmentInjector {
    void injectFragment(HomeFragment fragment);
}
