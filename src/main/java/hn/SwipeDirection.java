package hn;

/** Which way a DirectionRestrictionViewpager lets the user swipe. */
public enum SwipeDirection {
    ALL, LEFT, RIGHT, NONE
}
