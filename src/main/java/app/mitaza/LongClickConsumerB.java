/*
 * A single shared listener whose onLongClick returns true for every view, so the view reports the
 * long click as handled.
 */
package app.mitaza;

import android.view.View;

// Consumes long clicks so they have no effect.
public final class LongClickConsumerB implements View.OnLongClickListener {
  public static final LongClickConsumerB INSTANCE = new LongClickConsumerB();

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final boolean onLongClick(android.view.View v) {
    int defaultIndex = QuizSolutionFragment.DEFAULT_INDEX;
    return true;
  }
}
