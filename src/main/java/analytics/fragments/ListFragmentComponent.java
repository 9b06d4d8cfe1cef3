package analytics.fragments;

/**
 * The component from HiltListFragment.S() is cast to this and called once per fragment instance.
 */
public interface ListFragmentComponent {
  void injectListFragment(ProgressTrackerFragment fragment);
}
