package analytics.fragments;

/**
 * The component from HiltListFragment.generatedComponent() is cast to this and called once per fragment instance.
 */
public interface ListFragmentComponent {
  void injectListFragment(ProgressTrackerFragment fragment);
}
