/*
 * Keeps six of the eight arguments passed to its constructor: a RelativeLayout root, four
 * RelativeLayouts and a RecyclerView. The DualLayoutBinding and relativeLayout2 are accepted but
 * not stored, and there is no inflate or bind, so the caller supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding2 implements ViewBinding {

    @NonNull
    public final RelativeLayout btnAddSubject;

    @NonNull
    public final RelativeLayout btnMockType;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final RelativeLayout rlAddSubjest;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvMockReviewList;

    /**
     * From relativeLayout3 on, the RelativeLayout arguments fill empty, btnAddSubject, btnMockType
     * and rlAddSubjest, in that order.
     */
    public RecyclerLayoutBinding2(@NonNull RelativeLayout relativeLayout, @NonNull DualLayoutBinding dualLayoutBinding, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RecyclerView recyclerView) {
        this.rootLayout = relativeLayout;
        this.empty = relativeLayout3;
        this.btnAddSubject = relativeLayout4;
        this.btnMockType = relativeLayout5;
        this.rlAddSubjest = relativeLayout6;
        this.rvMockReviewList = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument.
        return this.rootLayout;
    }
}
