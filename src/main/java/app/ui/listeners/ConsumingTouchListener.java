/*
 * Returning true for every event means a view with this listener never gets touches for its own
 * handling or clicks; the single INSTANCE holds no state.
 */
package app.ui.listeners;

/**
 * Touch listener that consumes every touch event.
 */
public final class ConsumingTouchListener implements android.view.View.OnTouchListener {
  public static final ConsumingTouchListener INSTANCE = new ConsumingTouchListener();

  @java.lang.Override
  public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
    return true;
  }
}
