/*
 * Holds the views of a summary card, two CardViews with two texts and an icon, in public final
 * fields; getRoot returns the outer card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardSummaryBinding implements ViewBinding {
    public final CardView rootCard;
    public final CardView secondCard;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView iconImage;

    /**
     * The table row argument is not stored, so only the other five views can be reached
     * afterwards.
     */
    public CardSummaryBinding(CardView rootCard, TableRow tableRow, CardView secondCard, TextView primaryText, TextView secondaryText, ImageView iconImage) {
        this.rootCard = rootCard;
        this.secondCard = secondCard;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }
}
