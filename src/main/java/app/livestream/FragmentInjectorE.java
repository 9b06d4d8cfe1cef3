/*
 * Implemented by the fragment component; InjectableFragmentE uses it to inject
 * YoutubeAllVideosFragment.
 */
package app.livestream;

public interface FragmentInjectorE {
  void injectFragmentE(YoutubeAllVideosFragment youtubeAllVideosFragment);
}
