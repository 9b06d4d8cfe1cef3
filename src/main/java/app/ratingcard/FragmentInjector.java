/*
 * Contract the fragment component is cast to so it can inject a CurrentAffairsBaseFragment.
 */
package app.ratingcard;

public interface FragmentInjector {
        void injectFragment(CurrentAffairsBaseFragment fragment);
}
