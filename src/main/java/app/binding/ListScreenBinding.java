/*
 * Binds an existing list screen. It holds a top layout, a frame, a floating action button, a
 * progress bar, a recycler list, two dividers and a text view, plus a nested WebViewLayoutBinding2
 * for an embedded page. bind() builds the nested binding first from views found on the same root,
 * then passes it with the other children to the constructor. No lookup result is checked, so a
 * missing view leaves its field null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

/**
 * List screen binding.
 */
public final class ListScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout topLayout;
    public final FrameLayout frameLayout;
    public final FloatingActionButton fabButton;
    public final WebViewLayoutBinding2 toolbarContent;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final View firstDivider;
    public final View secondDivider;
    public final TextView emptyText;

    /**
     * layout2 is accepted but not stored; toolbarContent keeps the nested binding as given.
     */
    public ListScreenBinding(
        RelativeLayout rootView,
        LinearLayout layout,
        FrameLayout bookmarkListContainer,
        FloatingActionButton fabBookmarks,
        LinearLayout layout2,
        WebViewLayoutBinding2 toolbarContent,
        ProgressBar progressBar,
        RecyclerView contentList,
        View bookmarkDiv1,
        View bookmarkDiv2,
        TextView bookmarkTextView1
    ) {
        this.rootView = rootView;
        this.topLayout = layout;
        this.frameLayout = bookmarkListContainer;
        this.fabButton = fabBookmarks;
        this.toolbarContent = toolbarContent;
        this.progressBar = progressBar;
        this.recyclerView = contentList;
        this.firstDivider = bookmarkDiv1;
        this.secondDivider = bookmarkDiv2;
        this.emptyText = bookmarkTextView1;
    }

    /** Binds activity_video_lesson, the lesson videos screen. */
    public static ListScreenBinding bind(View root) {
        // findChildViewById searches below the root, not the root itself, and returns null when no
        // child has the id. Its generic result takes the type of its target, so a view of the
        // wrong kind throws ClassCastException where it is assigned or passed.
        RelativeLayout page = ViewBindings.findChildViewById(root, R.id.video_lesson_page);
        // The page layout is passed twice, as the nested binding's root and as its next argument,
        // so both refer to the same view.
        WebViewLayoutBinding2 pageBinding = new WebViewLayoutBinding2(page, page,
                ViewBindings.findChildViewById(root, R.id.video_lesson_page_progress), ViewBindings.findChildViewById(root, R.id.video_lesson_page_error),
                ViewBindings.findChildViewById(root, R.id.video_lesson_web));
        // The root must be a RelativeLayout; any other type fails this cast before any child is
        // stored.
        return new ListScreenBinding((RelativeLayout) root, ViewBindings.findChildViewById(root, R.id.video_lesson_top),
                ViewBindings.findChildViewById(root, R.id.video_lesson_frame), ViewBindings.findChildViewById(root, R.id.video_lesson_doubt),
                ViewBindings.findChildViewById(root, R.id.video_lesson_column), pageBinding, ViewBindings.findChildViewById(root, R.id.video_lesson_progress),
                ViewBindings.findChildViewById(root, R.id.video_lesson_list), ViewBindings.findChildViewById(root, R.id.video_lesson_divider1),
                ViewBindings.findChildViewById(root, R.id.video_lesson_divider2), ViewBindings.findChildViewById(root, R.id.video_lesson_name));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
