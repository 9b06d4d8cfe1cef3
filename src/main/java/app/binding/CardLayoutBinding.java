/*
 * Binds either of two card layouts, and the constructor used records which one in switchingField.
 * The first constructor stores a content layout and three nested section bindings. The second
 * stores an icon and three text views. Both fill the same Object-typed slots, so callers cast
 * those slots according to switchingField.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CardLayoutBinding implements ViewBinding {

    // 0 for the layout with included sections, 1 for the icon-and-text layout
    public final int switchingField;
    public final RelativeLayout root;
    public final Object leadingView;
    public final Object firstItem;
    public final Object secondItem;
    public final Object thirdItem;

    /**
     * The rootContainer argument is not kept, and contentLayout takes the leadingView slot.
     */
    public CardLayoutBinding(
            RelativeLayout root,
            RelativeLayout rootContainer,
            RelativeLayout contentLayout,
            ImageTextRowBinding2 header,
            PostItemBinding body,
            PostHeaderBinding footer
    ) {
        this.switchingField = 0;
        this.root = root;
        this.leadingView = contentLayout;
        this.firstItem = header;
        this.secondItem = body;
        this.thirdItem = footer;
    }

    /**
     * The icon fills leadingView, and the three text views fill firstItem, secondItem and
     * thirdItem in that order.
     */
    public CardLayoutBinding(
            RelativeLayout root,
            AppCompatImageView icon,
            RelativeLayout contentLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView footerText
    ) {
        this.switchingField = 1;
        this.root = root;
        this.leadingView = icon;
        this.firstItem = titleText;
        this.secondItem = subtitleText;
        this.thirdItem = footerText;
    }

    @Override
    public View getRoot() {
        // Both branches return the same root, so getRoot never depends on switchingField.
        switch (switchingField) {
            case 0: {
                return getRootLayout();
            }
            default: {
                return getRootLayout();
            }
        }
    }

    public RelativeLayout getRootLayout() {
        switch (switchingField) {
            case 0: {
                return root;
            }
            default: {
                return root;
            }
        }
    }
}
