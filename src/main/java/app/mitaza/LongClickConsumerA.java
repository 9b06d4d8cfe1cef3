package app.mitaza;

import android.view.View;

// Consumes long clicks so they have no effect.
public final class LongClickConsumerA implements View.OnLongClickListener {
  public static final LongClickConsumerA INSTANCE = new LongClickConsumerA();

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final boolean onLongClick(android.view.View v) {
    int noOffset = QuestionFragment.NO_OFFSET;
    // Returning true marks the long click as handled, so nothing else reacts.
    return true;
  }
}
