package analytics.fragments;

/**
 * The component from HiltFragment.generatedComponent() is cast to this and called once per fragment instance.
 */
public interface FragmentComponent {
  void injectFragment(AnalyticsFragment fragment);
}
