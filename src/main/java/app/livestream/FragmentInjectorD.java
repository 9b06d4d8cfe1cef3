/*
 * Implemented by the fragment component; InjectableFragmentD uses it to inject
 * NativeNotesFragment.
 */
package app.livestream;

public interface FragmentInjectorD {
  void injectFragmentD(NativeNotesFragment nativeNotesFragment);
}
