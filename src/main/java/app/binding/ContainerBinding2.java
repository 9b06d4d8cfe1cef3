/*
 * Holds a container and five child views as untyped fields, with an int variant that decides which
 * layout class getRoot casts the container to.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding2 implements ViewBinding {
  // Layout variant this binding was created for; decides the root's type
  public final int type;

  public final Object container;

  public final Object first;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public final Object fifth;

  public ContainerBinding2(
      ViewGroup container,
      View first,
      View second,
      Object third,
      Object fourth,
      Object fifth,
      int type
  ) {
    this.type = type;
    this.container = container;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public View getRoot() {
    // Variant 0 returns it as a RelativeLayout, 1 as a LinearLayout, and any other value as a
    // ConstraintLayout; if the container is of another class, for example a LinearLayout with type
    // 2, the cast throws ClassCastException.
    switch(type) {
      case 0: return (RelativeLayout) container;
      case 1: return (LinearLayout) container;
      default: return (ConstraintLayout) container;
    }
  }
}
