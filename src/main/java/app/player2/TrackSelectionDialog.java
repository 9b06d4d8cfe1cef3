/*
 * Shows a dialog for choosing among an ExoPlayer's tracks by type. newInstance reads the player's
 * current tracks and selection parameters and builds a tab fragment for each type that has groups.
 * It keeps a TrackSelectionApplyListener in applyClickListener that writes the tabs' state back to
 * the player. onCreateView pages the tab fragments through a ViewPager and TabLayout. Each tab
 * copies its TrackSelectionView's changes into its own fields, where the apply listener finds
 * them, and dismissal is forwarded to the listener given to newInstance.
 */
package app.player2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.clicks2.ScreenClickListener;
import app.ui.listeners.ClickDispatcher;

import callbacks.AnimatorHelper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog fragment for tracks selection when playing media
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Creates a dialog for the player's current tracks that applies the chosen selection to the player.
     *
     * @param exoPlayer The player whose tracks are shown.
     * @param trackSelectionCallback Called when the dialog is dismissed.
     * @return The configured dialog.
     */
    public static TrackSelectionDialog newInstance(ExoPlayer exoPlayer, DialogInterface.OnDismissListener trackSelectionCallback) {
        // Tracks and parameters are read once here; later changes on the player do not reach this
        // dialog's fields.
        Tracks currentMappedTrackInfo = exoPlayer.getCurrentTracks();
        TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
        AnimatorHelper trackSelectionHandle = new AnimatorHelper(exoPlayer, 5);

        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        // The apply listener holds the dialog rather than its tabs, so it reads fragmentsByType at
        // click time and sees each tab's latest state.
        TrackSelectionApplyListener trackSelectionApplyListener = new TrackSelectionApplyListener(trackSelectionParameters, trackSelectionDialog, trackSelectionHandle);

        trackSelectionDialog.titleResId = in.quaralix.prep.R.string.track_selection_title;
        trackSelectionDialog.applyClickListener = trackSelectionApplyListener;
        trackSelectionDialog.dismissListener = trackSelectionCallback;
        for (int i = 0; i < SUPPORTED_TRACK_TYPES.size(); i++) {
            int trackType = SUPPORTED_TRACK_TYPES.get(i);
            List<Tracks.Group> trackGroups = new ArrayList<>();

            java.util.Iterator<Tracks.Group> listIterator = currentMappedTrackInfo.getGroups().iterator();
            while (listIterator.hasNext()) {
                Tracks.Group item = listIterator.next();
                if (item.getType() == trackType) {
                    trackGroups.add(item);
                }
            }

            // A type with no group in the current tracks gets no fragment; for video this means no
            // tab and an empty pager.
            if (!trackGroups.isEmpty()) {
                TrackSelectionTabFragment fragment = new TrackSelectionTabFragment();
                final boolean trackTypeDisabled = trackSelectionParameters.disabledTrackTypes.contains(trackType);
                final Map<TrackGroup, TrackSelectionOverride> trackOverrides = trackSelectionParameters.overrides;
                fragment.tracks = trackGroups;
                fragment.trackTypeDisabled = trackTypeDisabled;
                // filterOverrides keeps only overrides for this type's groups, and with multiple
                // overrides not allowed, at most one of them. The HashMap copy gives the tab a map
                // of its own, separate from the player's parameters.
                fragment.trackOverrides = new HashMap<>(TrackSelectionView.filterOverrides(trackOverrides, trackGroups, false));
                // Only the video track type gets a tab.
                if (trackType == 2) {
                    // Audio and text fragments are built but dropped. fragmentsByType and
                    // trackTypes end up holding at most type 2, and hold it only when the player
                    // has a video group.
                    trackSelectionDialog.fragmentsByType.put(trackType, fragment);
                    trackSelectionDialog.trackTypes.add(trackType);
                }
            }
        }
        return trackSelectionDialog;
    }

    /**
     * Listener interface for track selection events
     */
    public interface TrackSelectionCallback {
        void onSelectionChanged();
    }

    public interface TrackSelectionHandle {
    }

    // Video, audio and text track types.
    public static final ImmutableList<Integer> SUPPORTED_TRACK_TYPES = ImmutableList.of(
            2, 1, 3
    );

    /**
     * Holds one tab fragment per track type, keyed by type. The apply listener reads it, and types
     * missing from it keep their snapshot settings.
     */
    public final SparseArray<TrackSelectionTabFragment> fragmentsByType;
    /**
     * Sets the page order: position i shows the fragmentsByType entry for trackTypes[i], so both
     * must be filled together, as newInstance does.
     */
    public final ArrayList<Integer> trackTypes;

    public TrackSelectionCallback callback;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnClickListener applyClickListener;
    /**
     * Set by newInstance and passed to setTitle in onCreateDialog, so it must hold a valid string
     * resource before the dialog is created.
     */
    public int titleResId;

    public TrackSelectionDialog() {
        fragmentsByType = new SparseArray<>();
        trackTypes = new ArrayList<>();
        // Keeps this instance across configuration changes, along with the fields newInstance set
        // outside any arguments Bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AppCompatDialog appDialog = new AppCompatDialog(requireContext(), in.quaralix.prep.R.style.TrackSelectionDialogThemeOverlay);
        // Create a dialog with a title
        appDialog.setTitle(titleResId);
        return appDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View dialogView = inflater.inflate(in.quaralix.prep.R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(in.quaralix.prep.R.id.track_selection_dialog_tab_layout);
        ViewPager trackPager = dialogView.findViewById(in.quaralix.prep.R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(in.quaralix.prep.R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(in.quaralix.prep.R.id.track_selection_dialog_ok_button);

        // The child fragment manager owns the tab fragments, so they live inside this dialog's
        // view hierarchy.
        trackPager.setAdapter(new TrackSelectionPagerAdapter(getChildFragmentManager()));

        tabLayout.setupWithViewPager(trackPager);   // sets-up tab names from the pager content

        // newInstance adds at most one tab, so for a dialog it builds the tab strip stays hidden
        // and the single page fills the dialog.
        tabLayout.setVisibility(fragmentsByType.size() <= 1 ? View.GONE : View.VISIBLE);
        // hide tabs if there is only one

        cancelButton.setOnClickListener(new ClickDispatcher(this, 6));

        okButton.setOnClickListener(new ScreenClickListener(this, 9));

        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The listener is forwarded to only after the dialog fragment's own dismissal handling has
        // run.
        dismissListener.onDismiss(dialogInterface);
    }

    /**
     * Page adapter for tabs in track selection
     */
    public final class TrackSelectionPagerAdapter extends FragmentPagerAdapter {

        public TrackSelectionPagerAdapter(FragmentManager fm) {
            // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
            // visible page's fragment is resumed.
            super(fm, 1);
        }

        // Number of pages.
        @Override
        public int getCount() {
            return trackTypes.size();
        }

        // Fragment shown on the given page.
        @Override
        public Fragment getItem(int position) {
            // Looks up by type, not by position; a type in trackTypes without a fragment would
            // give null here.
            return fragmentsByType.get(trackTypes.get(position));
        }

        // Title of the given page.
        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = getResources();
            int trackType = trackTypes.get(position);

            String title;
            switch (trackType) {
                case 1:
                    title = resources.getString(in.quaralix.prep.R.string.exo_track_selection_title_audio);
                    break;
                case 2:
                    title = resources.getString(in.quaralix.prep.R.string.exo_track_selection_title_video);
                    break;
                case 3:
                    title = resources.getString(in.quaralix.prep.R.string.exo_track_selection_title_text);
                    break;
                default:
                    // Only types 1, 2 and 3 have titles; any other type in trackTypes throws here
                    // when the tab layout asks for page titles.
                    throw new IllegalArgumentException();
            }
            return title;
        }
    }

    /**
     * Fragment for track overrides in each track type.
     */
    public static final class TrackSelectionTabFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        /**
         * newInstance fills these fields before the fragment is shown. onCreateView loads them
         * into the view, and the apply listener reads the last two back.
         */
        public List<Tracks.Group> tracks;
        public boolean trackTypeDisabled;
        public Map<TrackGroup, TrackSelectionOverride> trackOverrides;

        public TrackSelectionTabFragment() {
            // Retained like the dialog, so the selection state held in these fields survives a
            // configuration change.
            setRetainInstance(true);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(in.quaralix.prep.R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = rootView.findViewById(in.quaralix.prep.R.id.exo_track_selection_view);
            // The disable option lets the user switch off the whole type; that choice reaches
            // trackTypeDisabled through onTrackSelectionChanged.
            trackSelectionView.setShowDisableOption(true);
            DefaultTrackNameProvider trackNameProvider = new DefaultTrackNameProvider(getResources());
            // Allows one override per type and no adaptive selections, matching the false passed
            // to filterOverrides in newInstance.
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(false);
            trackSelectionView.setTrackNameProvider(trackNameProvider);
            List<Tracks.Group> iTracks = this.tracks;
            boolean isDisabled = this.trackTypeDisabled;
            Map<TrackGroup, TrackSelectionOverride> iOverrides = this.trackOverrides;
            // Set up the view's selection state directly.
            trackSelectionView.init(iTracks, isDisabled, iOverrides, null, this);
            return rootView;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
            // Stores the view's reported state as is and replaces the map reference;
            // TrackSelectionApplyListener reads these fields when it applies the choices.
            trackTypeDisabled = isDisabled;
            trackOverrides = overrides;
        }
    }
}
