/*
 * Holds the views of a search bar, with an input, clear and add controls and a results list, in
 * public final fields; getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.MaterialLetterIcon;

public final class SearchBarBinding3 implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatEditText searchInput;
    public final FloatingActionButton addButton;
    public final AppCompatImageView clearButton;
    public final ImageView searchIcon;
    public final MaterialLetterIcon letterIcon;
    public final RelativeLayout headerLayout;
    public final RelativeLayout resultsLayout;
    public final RecyclerView resultsList;
    public final View divider;

    /**
     * Arguments are positional and three RelativeLayouts sit in a row (headerLayout,
     * resultsLayout, contentLayout), so swapping them compiles but binds the wrong view.
     * contentLayout and the emptyHint text are accepted but not stored, so they cannot be reached
     * through this binding.
     */
    public SearchBarBinding3(RelativeLayout rootLayout, AppCompatEditText searchInput, FloatingActionButton addButton, AppCompatImageView clearButton, ImageView searchIcon, MaterialLetterIcon letterIcon, RelativeLayout headerLayout, RelativeLayout resultsLayout, RelativeLayout contentLayout, RecyclerView resultsList, View divider, AppCompatTextView emptyHint) {
        this.rootLayout = rootLayout;
        // References are stored as passed, without null checks.
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.letterIcon = letterIcon;
        this.headerLayout = headerLayout;
        this.resultsLayout = resultsLayout;
        this.resultsList = resultsList;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
