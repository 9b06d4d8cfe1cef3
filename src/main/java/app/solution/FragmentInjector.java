/*
 * Injection contract that SolutionBaseFragment expects the fragment component to implement.
 */
package app.solution;

public interface FragmentInjector {

    void injectQuestionFragment(SolutionFragment fragment);
}
