/*
 * Two shared instances, one per kind, whose onLongClick returns true for every view, so each long
 * click counts as handled.
 */
package app.mitaza;

import app.coroutines.TestQuestionFragment;

// Consumes long clicks for two screens so they have no effect.
public final class LongClickHandler implements android.view.View.OnLongClickListener {
  public static final LongClickHandler QUIZ_SOLUTION = new LongClickHandler(0);
  public static final LongClickHandler TEST_QUESTION = new LongClickHandler(1);
  public final int kind;

  public LongClickHandler(int kind) {
    this.kind = kind;
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  public final boolean onLongClick(android.view.View v) {
    // Kind 0 goes to consumeSolutionLongClick and any other value to consumeTestQuestionLongClick.
    // Both return true, so the result is the same for every kind.
    switch (kind) {
      case 0:
      return consumeSolutionLongClick(v);
      default:
      return consumeTestQuestionLongClick();
    }
  }

  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  private boolean consumeSolutionLongClick(android.view.View v) {
    int defaultIndex = QuizSolutionFragment.DEFAULT_INDEX;
    return true;
  }

  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  private boolean consumeTestQuestionLongClick() {
    int defaultPosition = TestQuestionFragment.DEFAULT_POSITION;
    return true;
  }
}
