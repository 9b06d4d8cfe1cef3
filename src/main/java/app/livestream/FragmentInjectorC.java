/*
 * Implemented by the fragment component; InjectableFragmentC uses it to inject
 * NativeDoubtsFragment.
 */
package app.livestream;

public interface FragmentInjectorC {
  void injectFragmentC(NativeDoubtsFragment nativeDoubtsFragment);
}
