package app.valrorex;

/**
 * BaseHiltFragment casts its component() result to this type to inject TorteRaCoursesFragment.
 */
public interface FragmentInjector {
    public void inject(TorteRaCoursesFragment coursesFragment);

}
