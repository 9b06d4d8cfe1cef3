package analytics.fragments;

/**
 * The component from HiltDetailFragment.generatedComponent() is cast to this and called once per fragment instance.
 */
public interface ActivityFragmentComponent {
  void injectDetailFragment(StrengthAnalyticsFragment fragment);
}
