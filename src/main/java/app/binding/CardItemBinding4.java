/*
 * Holds the views of either of two card layouts and tells them apart by switchingField, which each
 * constructor sets once. The fields typed Object hold a different widget type in each layout, so
 * callers read switchingField before casting them. The static inflate builds the card-and-pager
 * variant from a layout resource and fills the second constructor. The two getters at the end hand
 * back the content-layout and pager slots without checking which layout is held.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class CardItemBinding4 implements ViewBinding {

    public final AppCompatTextView titleText;
    public final RelativeLayout root;
    public final AppCompatTextView footerText;
    public final RelativeLayout relativeLayout1;
    /**
     * Holds the search icon when switchingField is 0 and the CardView when it is 1, so it must be
     * cast to match.
     */
    public final Object leadingView;
    /**
     * Holds the TableRow when switchingField is 0 and the ViewPager2 when it is 1.
     */
    public final Object contentView;
    public final AppCompatTextView subtitleText;

    /**
     * Sets switchingField to 0 and stores every argument except nothing is dropped: the icon and
     * the row go into the two Object-typed slots.
     */
    public CardItemBinding4(
            RelativeLayout root,
            AppCompatImageView searchIcon,
            RelativeLayout headerLayout,
            TableRow tableRow,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView footerText
    ) {
        this.switchingField = 0;
        this.root = root;
        this.leadingView = searchIcon;
        this.relativeLayout1 = headerLayout;
        this.contentView = tableRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Sets switchingField to 1; cardTitle and cardContent are stored in titleText and
     * subtitleText, so those text fields are shared by both layouts.
     */
    public CardItemBinding4(
            RelativeLayout root,
            CardView cardView,
            AppCompatTextView cardTitle,
            RelativeLayout contentLayout,
            AppCompatTextView cardContent,
            AppCompatTextView cardActionButton,
            ViewPager2 pager
    ) {
        this.switchingField = 1;
        this.root = root;
        this.leadingView = cardView;
        this.titleText = cardTitle;
        this.relativeLayout1 = contentLayout;
        this.subtitleText = cardContent;
        this.footerText = cardActionButton;
        this.contentView = pager;
    }

    // 0 for the table-row layout, 1 for the card-and-pager layout
    public final int switchingField;

    @Override
    public View getRoot() {
        // Both branches end at getRootLayout, so the result is the same root whatever
        // switchingField holds.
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

  /** Inflates R.layout.chart3_card_item4 (the animated-bars block: a title, subtitle and footer, a no-data placeholder and a pager of bars) and binds its views. */
  public static CardItemBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent only supplies layout params here.
    // Attachment, when asked for, happens in the next step, and parent must then be non-null.
    android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.chart3_card_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views fill the second constructor in argument order, so anim_empty becomes titleText,
    // anim_title becomes subtitleText, anim_footer becomes footerText and anim_pager becomes
    // contentView. No lookup result is checked, so an id absent from the layout leaves a null
    // field.
    return new CardItemBinding4(
        (android.widget.RelativeLayout) root,
        (androidx.cardview.widget.CardView) root.findViewById(in.quaralix.prep.R.id.anim_card),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.anim_empty),
        (android.widget.RelativeLayout) root.findViewById(in.quaralix.prep.R.id.anim_content),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.anim_title),
        (androidx.appcompat.widget.AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.anim_footer),
        (androidx.viewpager2.widget.ViewPager2) root.findViewById(in.quaralix.prep.R.id.anim_pager));
  }

    /** The contentLayout of the second constructor. */
    public RelativeLayout getContentLayout() {
        return relativeLayout1;
    }

    /** The pager of the second constructor. */
    public Object getPager() {
        // Returns contentView as Object. It is a ViewPager2 only when switchingField is 1, and a
        // TableRow otherwise.
        return contentView;
    }
}
