/*
 * Puts two different layouts behind one binding type. inflate builds it from a freshly inflated
 * list layout (margin, rv_list, tv_item_title), and bind builds it from an existing tree
 * (close_layer, main_frame, rl_top, tv_chat). Each path goes through its own constructor, which
 * fixes layoutKind, and the three shared fields are typed Object so they can hold either layout's
 * views. Callers read layoutKind to know what to cast them to. Both factories check every required
 * child in order and throw on the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

public final class ChatTopBinding implements ViewBinding {
  // 0 for the list layout built by inflate, 1 for the chat layout built by bind.
  public final int layoutKind;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * A plain View from the margin id when layoutKind is 0, and an ImageView from close_layer when
   * it is 1.
   */
  @NonNull
  public final Object closeIcon;

  /**
   * A RecyclerView when layoutKind is 0 and a FrameLayout when it is 1; the two share no type
   * below View.
   */
  @NonNull
  public final Object mainFrame;

  /**
   * An AppCompatTextView when layoutKind is 0 and a TextView when it is 1. AppCompatTextView
   * extends TextView, so a cast to TextView works for both kinds.
   */
  @NonNull
  public final Object chatText;

  /**
   * Sets layoutKind to 0; inflate passes the same inflated root as both RelativeLayout arguments.
   */
  public ChatTopBinding(@NonNull RelativeLayout rootView, @NonNull View closeIcon,
      @NonNull RelativeLayout layoutRoot, @NonNull RecyclerView mainFrame,
      @NonNull AppCompatTextView chatText) {
    this.layoutKind = 0;
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.mainFrame = mainFrame;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches go through getRootLayout, so every kind returns rootView.
    switch (layoutKind) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    switch (layoutKind) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ChatTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML until the caller attaches it
    // somewhere.
    View root = inflater.inflate(R.layout.recycler_parent_edge_new_list, null, false);
    // viewId always holds the id about to be looked up, so after a break it names the first absent
    // view. For example, if margin and rv_list are found but tv_item_title is not, the message
    // ends with tv_item_title's resource name.
    int viewId = R.id.margin;
    missingId: {
      View closeIcon = ViewBindings.findChildViewById(root, R.id.margin);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is cast only after the first lookup succeeds, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout layoutRoot = (RelativeLayout) root;

      viewId = R.id.rv_list;
      RecyclerView mainFrame = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_list);
      if (mainFrame == null) {
        break missingId;
      }

      viewId = R.id.tv_item_title;
      AppCompatTextView chatText =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_item_title);
      if (chatText == null) {
        break missingId;
      }

      return new ChatTopBinding(layoutRoot, closeIcon, layoutRoot, mainFrame, chatText);
    }
    // getResourceName gives the full package:type/entry form of the id. The failure surfaces as a
    // NullPointerException, so that is the type a caller has to catch.
    String missingIdName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }

  @NonNull
  public static ChatTopBinding bind(@NonNull View rootView) {
    // Looks up close_layer, main_frame, rl_top and tv_chat in that order under an already inflated
    // rootView. rootView must itself be a RelativeLayout, and it is cast only after all four are
    // found.
    int viewId = R.id.close_layer;
    missingId: {
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_layer);
      if (closeIcon == null) {
        break missingId;
      }

      viewId = R.id.main_frame;
      FrameLayout mainFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.main_frame);
      if (mainFrame == null) {
        break missingId;
      }

      viewId = R.id.rl_top;
      RelativeLayout layoutRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (layoutRoot == null) {
        break missingId;
      }

      viewId = R.id.tv_chat;
      TextView chatText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_chat);
      if (chatText == null) {
        break missingId;
      }

      // Overload resolution picks the kind-1 constructor here: a FrameLayout argument cannot match
      // the RecyclerView slot of the kind-0 one, so only the constructor declared below applies.
      return new ChatTopBinding((RelativeLayout) rootView, closeIcon, mainFrame, layoutRoot, chatText);
    }
    String missingIdName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }

  public ChatTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull FrameLayout mainFrame, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView chatText) {
    this.layoutKind = 1;
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.mainFrame = mainFrame;
    this.chatText = chatText;
  }
}
