/*
 * Member-injection entry point that BaseHiltDialogFragment.injectMembers calls with itself cast to
 * HomeFragment.
 */
package app.valrorex;

public interface DialogInjector {
    void inject(HomeFragment homeFragment);
}
