/*
 * Collects the views of the test screen into one object: the static inflate method builds the
 * layout, looks up each view by id and passes it to the constructor, which stores a subset of its
 * arguments in public final fields. getRoot returns the top LinearLayout, the inflated root. The
 * pause button is the exception: it lives in a mutable field that inflate fills after
 * construction, so it is set only once inflate returns. Lookups that find nothing leave their
 * field null rather than failing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.views.LoopViewPager;

public final class HomeScreenBinding2 implements ViewBinding {
    /**
     * The fields below are final and set only in the constructor; their declaration order differs
     * from the argument order, and callers must follow the argument order.
     */
    public final LinearLayout topLayout;
    public final LinearLayout headerLayout;
    public final RelativeLayout sideLayout;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    /**
     * inflate passes null for this slot, so on bindings built there it is always null.
     */
    public final CalendarPickerBinding navigationBinding;
    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentContainer;
    public final TextView titleText;
    public final FloatingActionButton fabButton;
    public final View divider;
    public final TextView subtitleText;
    public final AppCompatImageView backIcon;
    public final LinearLayout bannerLayout;
    public final LoopViewPager bannerPager;
    public final Button bannerButton;
    public final ImageView logoImage;
    public final ProgressBar progressOne;
    public final ProgressBar progressTwo;
    public final ProgressBar progressThree;
    public final ProgressBar progressFour;
    public final View separator;
    public final RelativeLayout bottomLayout;
    public final Button submitButton;
    public final SwitchCompat toggleSwitch;
    public final TabLayout tabLayout;
    public final TextView footerText;
    public final LinearLayout footerLayout;
    public final TextView counterText;
    public final Toolbar toolbar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final AppCompatTextView highlightText;
    public final RelativeLayout overlayLayout;
    public final TextView overlayText;
    public final ViewPager legacyPager;

    /**
     * Arguments are positional and many share a type, so inflate must pass them in exactly this
     * order; a lookup swapped between two Button or TextView slots still compiles and silently
     * wires the wrong view. Only arguments with a matching field are stored; layouts such as
     * sideCard, menuLayout, the extra icons and appbar are accepted and dropped.
     */
    public HomeScreenBinding2(LinearLayout topLayout, LinearLayout headerLayout, CardView sideCard, RelativeLayout subtitleLayout, RelativeLayout sideLayout, Button buttonOne, Button buttonTwo, Button buttonThree, Button buttonFour, Button buttonFive, CalendarPickerBinding navigationBinding, DrawerLayout drawerLayout, FrameLayout fragmentContainer, ImageView backImage, TextView titleText, FloatingActionButton fabButton, View divider, TextView subtitleText, LinearLayout menuLayout, AppCompatImageView backIcon, AppCompatImageView prevIcon, AppCompatImageView nextIcon, AppCompatImageView filterIcon, AppCompatImageView closeIcon, LinearLayout bannerLayout, LinearLayout tabsLayout, LinearLayout stepsLayout, RelativeLayout actionLayout, LinearLayout xpLayout, LoopViewPager bannerPager, Button bannerButton, ImageView logoImage, ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree, ProgressBar progressFour, View separator, RelativeLayout resultsLayout, RelativeLayout bottomLayout, RelativeLayout igLayout, RelativeLayout paMidLayout, RelativeLayout paDnLayout, RelativeLayout paUpLayout, RelativeLayout paQuesLayout, RelativeLayout tt123s4Layout, RelativeLayout paBotLayout, RelativeLayout selectLayout, ImageView hintIcon, Button submitButton, LinearLayout linearLayout, SwitchCompat toggleSwitch, TabLayout tabLayout, AppCompatTextView subtitleText1, TextView footerText, LinearLayout footerLayout, TextView counterText, LinearLayout buttonsLayout, Toolbar toolbar, AppBarLayout appbar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, AppCompatTextView highlightText, LinearLayout controlsLayout, RelativeLayout overlayLayout, TextView overlayText, ViewPager legacyPager) {
        // Each assignment copies the argument reference as is, with no null check, so a field is
        // null whenever its argument was, which happens for every slot inflate fills with null or
        // whose id lookup found nothing.
        this.topLayout = topLayout;
        this.headerLayout = headerLayout;
        this.sideLayout = sideLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.navigationBinding = navigationBinding;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.fabButton = fabButton;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.backIcon = backIcon;
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
        this.bannerButton = bannerButton;
        this.logoImage = logoImage;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.progressFour = progressFour;
        this.separator = separator;
        this.bottomLayout = bottomLayout;
        this.submitButton = submitButton;
        this.toggleSwitch = toggleSwitch;
        this.tabLayout = tabLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.counterText = counterText;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.highlightText = highlightText;
        this.overlayLayout = overlayLayout;
        this.overlayText = overlayText;
        this.legacyPager = legacyPager;
    }

    /** The test screen's button that pauses the test (hidden when the test has no pause url). */
    public Button pauseButton;

    /** Inflates the test screen (activity_test_module); views without a field are not looked up. */
    public static HomeScreenBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // unattached, and the root's XML layout parameters are not applied to any parent.
        View root = inflater.inflate(in.quaralix.prep.R.layout.activity_test_module, null, false);
        // The root is cast to LinearLayout, so a layout whose top element is another type fails
        // here with ClassCastException. Each findViewById result is cast to the type of the
        // constructor slot it fills; a view of a different type throws ClassCastException, while
        // an id not present in the layout yields null and leaves that field null without any
        // error. Each null literal fills a slot that inflate does not look up.
        HomeScreenBinding2 binding = new HomeScreenBinding2((LinearLayout) root,
                root.findViewById(in.quaralix.prep.R.id.test_header_layout),
                null,
                null,
                root.findViewById(in.quaralix.prep.R.id.test_side_layout),
                root.findViewById(in.quaralix.prep.R.id.test_button_one),
                root.findViewById(in.quaralix.prep.R.id.test_button_two),
                root.findViewById(in.quaralix.prep.R.id.test_button_three),
                root.findViewById(in.quaralix.prep.R.id.test_button_four),
                root.findViewById(in.quaralix.prep.R.id.test_button_five),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_drawer_layout),
                root.findViewById(in.quaralix.prep.R.id.test_fragment_container),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_title_text),
                root.findViewById(in.quaralix.prep.R.id.test_fab_button),
                root.findViewById(in.quaralix.prep.R.id.test_divider),
                root.findViewById(in.quaralix.prep.R.id.test_subtitle_text),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_back_icon),
                null,
                null,
                null,
                null,
                root.findViewById(in.quaralix.prep.R.id.test_banner_layout),
                null,
                null,
                null,
                null,
                root.findViewById(in.quaralix.prep.R.id.test_banner_pager),
                root.findViewById(in.quaralix.prep.R.id.test_banner_button),
                root.findViewById(in.quaralix.prep.R.id.test_logo_image),
                root.findViewById(in.quaralix.prep.R.id.test_progress_one),
                root.findViewById(in.quaralix.prep.R.id.test_progress_two),
                root.findViewById(in.quaralix.prep.R.id.test_progress_three),
                root.findViewById(in.quaralix.prep.R.id.test_progress_four),
                root.findViewById(in.quaralix.prep.R.id.test_separator),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_bottom_layout),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                root.findViewById(in.quaralix.prep.R.id.test_submit_button),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_toggle_switch),
                root.findViewById(in.quaralix.prep.R.id.test_tab_layout),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_footer_text),
                root.findViewById(in.quaralix.prep.R.id.test_footer_layout),
                root.findViewById(in.quaralix.prep.R.id.test_counter_text),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_toolbar),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_label_one),
                root.findViewById(in.quaralix.prep.R.id.test_label_two),
                root.findViewById(in.quaralix.prep.R.id.test_label_three),
                root.findViewById(in.quaralix.prep.R.id.test_label_four),
                root.findViewById(in.quaralix.prep.R.id.test_highlight_text),
                null,
                root.findViewById(in.quaralix.prep.R.id.test_overlay_layout),
                root.findViewById(in.quaralix.prep.R.id.test_overlay_text),
                root.findViewById(in.quaralix.prep.R.id.test_legacy_pager));
        // Assigned after construction because the field is not a constructor argument; a binding
        // made with the constructor alone keeps it null, and, like the other lookups, a missing id
        // leaves it null.
        binding.pauseButton = root.findViewById(in.quaralix.prep.R.id.test_pause_button);
        return binding;
    }

    @Override
    public View getRoot() {
        // Returns the view passed as topLayout, which from inflate is the inflated root.
        return topLayout;
    }
}
