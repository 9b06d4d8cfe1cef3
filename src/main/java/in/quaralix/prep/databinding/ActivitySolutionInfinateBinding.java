/*
 * Wraps an already inflated solution screen whose root is a DrawerLayout, exposing typed
 * references to its header, the test type, re-attempt and language switches, the looping pager,
 * and the filter panel. That panel holds the correct, incorrect and unattempted counters and the
 * filter tabs. bind is the only entry point, so the caller inflates the layout itself, and the
 * nested date strip is wrapped in its own QuizDateStripBinding at the same moment. getRoot hands
 * back the drawer.
 */
package in.quaralix.prep.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.R;
import in.quaralix.prep.views.LoopViewPager;

/** View binding of activity_solution_infinate (SolutionModuleActivity): the pager, its header and the filter drawer. */
public final class ActivitySolutionInfinateBinding implements ViewBinding {
    public final DrawerLayout drawer;
    public final Toolbar toolbar;
    public final RelativeLayout section;
    public final TextView testTxt;
    public final RelativeLayout typeBottam;
    public final TextView typeTextView;
    public final RelativeLayout bindRlTestType;
    public final LinearLayout reattemptLayout;
    public final SwitchCompat switchReattaempt;
    public final LinearLayout languageSwitchLayout;
    public final TextView englishTxt;
    public final SwitchCompat switchLanguage;
    public final TextView hindiTxt;
    /**
     * Nested binding for the included date strip, created together with this one and pointing at
     * views inside the same tree.
     */
    public final QuizDateStripBinding canderStripId;
    public final LoopViewPager loopPager;
    public final LinearLayout empty;
    public final RelativeLayout rlBottomLayer;
    public final RelativeLayout rlFilter;
    public final FloatingActionButton filterFab;
    public final ImageView ivBackFilter;
    public final TextView tvTitleFilter;
    public final TextView tvCorrect;
    public final ProgressBar pbCorrect;
    public final TextView tvIncorrect;
    public final ProgressBar pbIncorrect;
    public final TextView tvUnattempted;
    public final ProgressBar pbUnattempted;
    public final TabLayout tabsFilter;
    public final ViewPager viewpagerFilter;

    /**
     * Lookups use plain findViewById, so an id missing from the layout leaves that field null and
     * the activity must tolerate it. The cast on the first line requires root to be a
     * DrawerLayout, or construction fails with ClassCastException.
     */
    private ActivitySolutionInfinateBinding(View root) {
        drawer = (DrawerLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        section = root.findViewById(R.id.section);
        testTxt = root.findViewById(R.id.test_txt);
        typeBottam = root.findViewById(R.id.type_bottam);
        typeTextView = root.findViewById(R.id.type_text_view);
        bindRlTestType = root.findViewById(R.id.bind_rl_test_type);
        reattemptLayout = root.findViewById(R.id.reattempt_layout);
        switchReattaempt = root.findViewById(R.id.switch_reattaempt);
        languageSwitchLayout = root.findViewById(R.id.language_switch_layout);
        englishTxt = root.findViewById(R.id.english_txt);
        switchLanguage = root.findViewById(R.id.switch_language);
        hindiTxt = root.findViewById(R.id.hindi_txt);
        // The strip's own lookups run only within the view found here. That view must exist,
        // because the nested constructor calls findViewById on whatever it is given.
        canderStripId = QuizDateStripBinding.bind(root.findViewById(R.id.cander_strip_id));
        loopPager = root.findViewById(R.id.loop_pager);
        empty = root.findViewById(R.id.empty);
        rlBottomLayer = root.findViewById(R.id.rl_bottom_layer);
        rlFilter = root.findViewById(R.id.rl_filter);
        filterFab = root.findViewById(R.id.filter_fab);
        ivBackFilter = root.findViewById(R.id.iv_back_filter);
        tvTitleFilter = root.findViewById(R.id.tv_title_filter);
        tvCorrect = root.findViewById(R.id.tv_correct);
        pbCorrect = root.findViewById(R.id.pb_correct);
        tvIncorrect = root.findViewById(R.id.tv_incorrect);
        pbIncorrect = root.findViewById(R.id.pb_incorrect);
        tvUnattempted = root.findViewById(R.id.tv_unattempted);
        pbUnattempted = root.findViewById(R.id.pb_unattempted);
        tabsFilter = root.findViewById(R.id.tabs_filter);
        viewpagerFilter = root.findViewById(R.id.viewpager_filter);
    }

    /**
     * No inflation happens here: root must already hold the solution layout's ids, and the binding
     * keeps nothing beyond the references found during this call.
     */
    public static ActivitySolutionInfinateBinding bind(View root) {
        return new ActivitySolutionInfinateBinding(root);
    }

    @Override
    public View getRoot() {
        return drawer;
    }
}
