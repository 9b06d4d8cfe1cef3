/*
 * Lets a view act as the child in nested scrolling by finding a cooperating ancestor and
 * forwarding its scroll and fling events there. startNestedScroll walks up the parent chain and
 * remembers the first ancestor that accepts, keeping one parent for touch (type 0) and one for
 * non-touch (type 1). The dispatch methods then send deltas to the remembered parent, and
 * stopNestedScroll notifies it and forgets it. Ancestors that implement AnimatorHelper get the
 * typed callbacks; other ancestors are reached through NestedScrollCompat for touch only.
 */
package view.helper;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public class NestedScrollHelper {
    /**
     * These fields hold the ancestor accepted by startNestedScroll for each scroll type, and each
     * is null while no nested scroll of that type is active.
     */
    public ViewParent touchParent;
    public ViewParent nonTouchParent;
    public boolean nestedScrollingEnabled;
    public final View view;
    /**
     * A scratch array created lazily and reused as the consumed buffer whenever a caller passes
     * null. Pre-scroll and scroll dispatch share it.
     */
    public int[] windowOffset;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    /**
     * Flings always go to the touch parent. The method returns false if nesting is disabled, if no
     * parent exists, or if the parent throws AbstractMethodError.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                try {
                    return NestedScrollCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
                } catch (AbstractMethodError ex) {
                    Objects.toString(parent);
                }
            }
        }
        return false;
    }

    /**
     * Follows the same rules as dispatchNestedFling but without a consumed flag.
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                try {
                    return NestedScrollCompat.onNestedPreFling(parent, view, velocityX, velocityY);
                } catch (AbstractMethodError ex) {
                    Objects.toString(parent);
                }
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!nestedScrollingEnabled) {
            return false;
        }
        ViewParent parent = getParentForType(type);
        if (parent == null) {
            return false;
        }
        // A zero delta skips the parent entirely, zeroes offsetInWindow and returns false.
        if (dx != 0 || dy != 0) {
            int startX = 0;
            int startY = 0;
            // offsetInWindow first holds the view's window position. After the parent runs, it is
            // rewritten as the movement; for example, y of 100 before and 60 after gives -40.
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            // The parent always receives a consumed array, so the scratch array stands in when the
            // caller passes none. The array is zeroed before each call because parents add their
            // share into it.
            if (consumed == null) {
                if (windowOffset == null) {
                    windowOffset = new int[2];
                }
                consumed = windowOffset;
            }
            consumed[0] = 0;
            consumed[1] = 0;
            // Parents that are not AnimatorHelper hear only about touch pre-scrolls, so for other
            // types consumed stays zero.
            if (parent instanceof AnimatorHelper) {
                ((AnimatorHelper) parent).onNestedPreScroll(view, dx, dy, consumed, type);
            } else if (type == 0) {
                try {
                    NestedScrollCompat.onNestedPreScroll(parent, view, dx, dy, consumed);
                } catch (AbstractMethodError ex) {
                    Objects.toString(parent);
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            // Returns true when the parent consumed any distance on either axis.
            return consumed[0] != 0 || consumed[1] != 0;
        } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        return false;
    }

    /**
     * Keeps the caller's type and consumed array, whereas dispatchNestedScroll passes type 0 and
     * null.
     */
    public void scrollNested(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    /**
     * Returns true whenever a parent exists and any of the four deltas is non-zero, however much
     * the parent actually took.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (nestedScrollingEnabled) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                // Only the scratch array is cleared here. A consumed array supplied by the caller
                // is passed on as given, so any values already in it stay.
                if (consumed == null) {
                    if (windowOffset == null) {
                        windowOffset = new int[2];
                        consumed = windowOffset;
                    } else {
                        consumed = windowOffset;
                    }
                    consumed[0] = 0;
                    consumed[1] = 0;
                }
                // A parent without the consumed-aware callback is counted as taking all leftover
                // distance. For example, dyUnconsumed of 15 adds 15 to consumed[1] before that
                // parent is called.
                if (parent instanceof NestedScrollParent3) {
                    ((NestedScrollParent3) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                } else {
                    consumed[0] += dxUnconsumed;
                    consumed[1] += dyUnconsumed;
                    if (parent instanceof AnimatorHelper) {
                        ((AnimatorHelper) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == 0) {
                        try {
                            NestedScrollCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError ex) {
                            Objects.toString(parent);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    // type 0 is touch scrolling, type 1 is non-touch scrolling
    public final ViewParent getParentForType(int type) {
        // Any other type yields null, so scroll dispatch for it returns false.
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
            default:
                return null;
        }
    }

    public boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }

    public boolean startNestedScroll(int axes, int type) {
        // An existing parent for this type is reused without asking ancestors again or resending
        // the accepted callback.
        if (getParentForType(type) != null) {
            return true;
        }
        if (nestedScrollingEnabled) {
            ViewParent parent = view.getParent();
            View child = view;
            // target stays the original view, while child moves up to each ancestor that is a
            // View. Each parent is therefore told which of its direct children leads to the
            // scrolling view.
            for (; parent != null; parent = parent.getParent()) {
                View target = view;
                boolean accepted = false;
                if (parent instanceof AnimatorHelper) {
                    accepted = ((AnimatorHelper) parent).onStartNestedScroll(child, target, axes, type);
                } else if (type == 0) {
                    try {
                        accepted = NestedScrollCompat.onStartNestedScroll(parent, child, target, axes);
                    } catch (AbstractMethodError ex) {
                        Objects.toString(parent);
                    }
                }
                // The first accepting ancestor wins and the walk stops. The ancestor is stored
                // before onNestedScrollAccepted is sent to it.
                if (accepted) {
                    switch (type) {
                        case 0:
                            touchParent = parent;
                            break;
                        case 1:
                            nonTouchParent = parent;
                            break;
                    }
                    View origin = view;
                    if (parent instanceof AnimatorHelper) {
                        ((AnimatorHelper) parent).onNestedScrollAccepted(child, origin, axes, type);
                    } else {
                        if (type == 0) {
                            try {
                                NestedScrollCompat.onNestedScrollAccepted(parent, child, origin, axes);
                            } catch (AbstractMethodError ex) {
                                Objects.toString(parent);
                            }
                        }
                    }
                    return true;
                }
                if (parent instanceof View) {
                    child = (View) parent;
                }
            }
        }
        // Reached when no ancestor accepted or nesting is disabled.
        return false;
    }

    public void stopNestedScroll(int type) {
        ViewParent parent = getParentForType(type);
        // With no parent for this type, the call does nothing.
        if (parent != null) {
            View child = view;
            if (parent instanceof AnimatorHelper) {
                ((AnimatorHelper) parent).onStopNestedScroll(child, type);
            } else {
                if (type == 0) {
                    try {
                        NestedScrollCompat.onStopNestedScroll(parent, child);
                    } catch (AbstractMethodError ex) {
                        Objects.toString(parent);
                    }
                }
            }
            // The parent is cleared only after it has been told to stop, so the next
            // startNestedScroll searches the ancestors again.
            switch (type) {
                case 0:
                    touchParent = null;
                    break;
                case 1:
                    nonTouchParent = null;
                    break;
            }
        }
    }
}
