/*
 * Injection hook that SubjectComponentFragment.inject calls for a MockFragment.
 */
package app.mock.fragment;

public interface SubjectComponent {
    void injectSubjectFragment(MockFragment fragment);
}
