package databinding;

import android.view.View;

/** Binding of a home section row; SectionHolder takes its item view from root(). */
public final class SectionBinding implements z1.a_2 {
  private final View rootView;

  public SectionBinding(View rootView) {
    this.rootView = rootView;
  }

  public View root() {
    return rootView;
  }

  @Override
  public View a() {
    return rootView;
  }
}
