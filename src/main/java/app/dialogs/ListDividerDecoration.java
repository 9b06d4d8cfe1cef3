/*
 * Item decoration that pads every item by the card_insets dimension on all sides. Over the items,
 * it draws the theme's list divider along the bottom and down the right of each one.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {android.R.attr.listDivider};
    public Drawable divider;
    public int inset;

    public ListDividerDecoration(Context context) {
        // The TypedArray is recycled right after the drawable is read, as TypedArray requires.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.inset = context.getResources().getDimensionPixelSize(R.dimen.card_insets);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i = this.inset;
        rect.set(i, i, i, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getChildCount() != 0) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The bounds extend past the child by its margins plus the inset, so the line
                // starts just outside the band reserved by getItemOffsets.
                int left = (childAt.getLeft() - params.leftMargin) - this.inset;
                int right = childAt.getRight() + params.rightMargin + this.inset;
                int bottom = childAt.getBottom() + params.bottomMargin + this.inset;
                // One drawable serves every line, so its bounds are reset before each draw.
                this.divider.setBounds(left, bottom, right, this.divider.getIntrinsicHeight() + bottom);
                this.divider.draw(canvas);
            }
        }
        // This second pass draws a vertical line, as wide as the divider's intrinsic width, to the
        // right of each child. The line spans the child's height plus its margins and insets.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt2 = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
            int right2 = childAt2.getRight() + params2.rightMargin + this.inset;
            int intrinsicWidth = this.divider.getIntrinsicWidth() + right2;
            int top = childAt2.getTop() - params2.topMargin - this.inset;
            int bottom2 = childAt2.getBottom() + params2.bottomMargin + this.inset;
            this.divider.setBounds(right2, top, intrinsicWidth, bottom2);
            this.divider.draw(canvas);
        }
    }
}
