/*
 * Member-injection entry point that BaseHiltFragment.injectMembers calls with itself cast to
 * CoursesFragment.
 */
package app.valrorex;

public interface FragmentInjector {
    public void inject(CoursesFragment coursesFragment);

}
