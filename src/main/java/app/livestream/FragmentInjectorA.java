/*
 * Implemented by the fragment component; InjectableFragmentA uses it to inject
 * LiveStreamRatingFragment.
 */
package app.livestream;

public interface FragmentInjectorA {
  void injectFragmentA(LiveStreamRatingFragment liveStreamRatingFragment);
}
