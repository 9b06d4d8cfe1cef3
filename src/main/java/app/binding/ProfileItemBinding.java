/*
 * Holds views of a profile entry that the caller has already found. The class performs no lookup
 * or inflation of its own, and the constructor simply copies its arguments into public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one profile entry: avatar, name, date and content text. getRoot() returns rootView, the first
 * constructor argument.
 */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout rootView;

  public ProfileItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView avatarLayout,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView contentText) {
    // All five fields are final and set only here, so a binding points at the same views for its
    // whole life. Binding a different row's views needs a new instance.
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.dateText = dateText;
    this.contentText = contentText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
 }
