/*
 * Holds the views of one screen layout with a RelativeLayout root: two buttons, an image view, a
 * RecyclerView, two text views and a plain View. The constructor only stores the references it is
 * handed, so the caller must find every view first. getRoot() lets the object stand in wherever a
 * ViewBinding is expected.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton button1;

  public final AppCompatButton button2;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final View view;

  /**
   * Both buttons share a type, and so do both text views, so their order at the call site alone
   * decides which becomes button1 or textView1.
   */
  public ButtonListBinding(RelativeLayout rootView, AppCompatButton button1,
      AppCompatButton button2, AppCompatImageView imageView,
      RecyclerView recyclerView, AppCompatTextView textView1,
      AppCompatTextView textView2, View view) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view = view;
  }

  /**
   * Returns the RelativeLayout handed to the constructor, which is the view a caller attaches to a
   * window or parent.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
