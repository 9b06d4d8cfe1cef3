/*
 * Implemented by the fragment component; InjectableFragmentB uses it to inject PlayerChatFragment.
 */
package app.livestream;

public interface FragmentInjectorB {
  void injectFragmentB(PlayerChatFragment playerChatFragment);
}
