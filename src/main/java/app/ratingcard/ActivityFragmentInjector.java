/*
 * Contract the fragment component is cast to so it can inject a RatingCardFragment.
 */
package app.ratingcard;

public interface ActivityFragmentInjector {
    void injectActivity(RatingCardFragment fragment);
}
