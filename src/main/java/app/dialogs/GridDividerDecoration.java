/*
 * Item decoration for a grid of spanCount columns. getItemOffsets leaves room left of every column
 * but the first and above every row but the first. onDraw paints vertical dividers in those column
 * gaps and horizontal dividers between rows. spanCount must be above zero, since both methods
 * divide by it.
 */
package app.dialogs;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public Drawable horizontalDivider;
    public Drawable verticalDivider;

    public GridDividerDecoration(Drawable verticalDivider, Drawable horizontalDivider, int spanCount) {
        this.verticalDivider = verticalDivider;
        this.horizontalDivider = horizontalDivider;
        this.spanCount = spanCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getAbsoluteAdapterPosition();
        // Every edge starts at zero and only the leading gaps are opened. Example with spanCount
        // 3: position 4 is in column 1 and row 1, so it gets both a left and a top offset, while
        // position 0 gets neither.
        rect.set(0, 0, 0, 0);
        boolean leftColumn = (recyclerView.getChildAdapterPosition(view)) % this.spanCount == 0;
        boolean firstRow = (recyclerView.getChildAdapterPosition(view)) < this.spanCount;
        if (!leftColumn) {
            rect.left = verticalDivider.getIntrinsicWidth();
        }
        if (!firstRow) {
            rect.top = horizontalDivider.getIntrinsicHeight();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int rowCount;
        try {
            // Vertical lines run the full padded height, one right of each of the first
            // spanCount - 1 children.
            int top2 = recyclerView.getPaddingTop();
            int bottom2 = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            // With fewer children than spanCount - 1, getChildAt returns null. The catch below
            // then ends the vertical pass, and the horizontal pass still runs.
            for (int i = 0; i < this.spanCount - 1; i++) {
                View childAt = recyclerView.getChildAt(i);

                /**
                 * Apply divider to all elements in the row.
                 */

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                int right = childAt.getRight() + params.rightMargin;
                int intrinsicWidth = verticalDivider.getIntrinsicWidth() + right;

                verticalDivider.setBounds(right, top2, intrinsicWidth, bottom2);
                verticalDivider.draw(canvas);


            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        int row = 0;
        int left = recyclerView.getPaddingLeft();
        int right2 = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int totalChildren = recyclerView.getChildCount();
        int span = this.spanCount;
        // This counts the gaps between rows, not the rows. With 3 columns, 6 children give 1 line
        // and 7 give 2, because the partial last row still needs a line above it. No children
        // gives -1, so nothing is drawn.
        if (totalChildren % span == 0) {
            rowCount = (totalChildren / span) - 1;
        } else {
            rowCount = totalChildren / span;
        }
        while (row < rowCount) {
            View childAt2 = recyclerView.getChildAt(this.spanCount * row);
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
            // Each line sits under the first child of a row and spans the padded width.
            int bottom3 = childAt2.getBottom() + params2.bottomMargin;
            int intrinsicHeight = horizontalDivider.getIntrinsicHeight() + bottom3;

            horizontalDivider.setBounds(left, bottom3, right2, intrinsicHeight);
            horizontalDivider.draw(canvas);

            row++;
        }
    }
}
