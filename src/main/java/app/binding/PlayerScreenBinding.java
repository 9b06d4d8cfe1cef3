/*
 * Binds the video player screen: the static inflate method inflates the player layout, finds each
 * view by its id, builds two nested bindings for included sections, and passes every result
 * positionally to the constructor, which keeps most of them in public final fields. Several fields
 * take a different name from the argument they are filled from, so the id behind a field is found
 * by following the constructor's assignments, not by matching names. Views absent from the layout
 * are stored as null; nothing here throws for a missing view. getRoot returns the inflated root
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import in.quaralix.prep.views.AnimatedRecyclerView;
import in.quaralix.prep.R;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

import androidx.viewbinding.ViewBindings;

public final class PlayerScreenBinding implements ViewBinding {
    /**
     * Every field is public and final and set once in the constructor; any of them may be null
     * where inflate's lookup found nothing.
     */
    public final RelativeLayout rootLayout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RelativeLayout headerLayout;
    public final ImageView logoImage;
    public final RelativeLayout controlsLayout;
    public final LinearLayout seekLayout;
    public final CircularIndicatorProgressBar circularProgress;
    public final LinearLayout infoLayout;
    public final CardView cardView;
    public final View separator;
    public final RelativeLayout thumbnailLayout;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final RelativeLayout playerContainer;
    public final StyledPlayerView playerView;
    public final ImageView fullscreenButton;
    public final RelativeLayout overlayLayout;
    public final Guideline guideline;
    public final LinearLayout playbackLayout;
    public final ImageView rewindButton;
    public final ImageView forwardButton;
    /**
     * Nested binding for an included section, built in inflate through LiveIndicatorBinding.bind
     * and stored as passed.
     */
    public final LiveIndicatorBinding seekControlsBinding;
    public final RelativeLayout nextLayout;
    public final RelativeLayout previousLayout;
    public final FrameLayout adContainer;
    public final RelativeLayout adLayout;
    public final ImageView adIcon;
    public final RelativeLayout skipLayout;
    public final TextView skipText;
    public final RelativeLayout progressLayout;
    public final TextView timeText;
    public final ImageView muteButton;
    public final AnimatedRecyclerView episodeList;
    public final ProgressBar loadingProgress;
    public final ProgressBar bufferProgress;
    public final LinearLayout controlsBar;
    public final LinearLayout captionsBar;
    public final ImageView captionsButton;
    public final RelativeLayout menuLayout;
    public final RelativeLayout settingsLayout;
    public final RelativeLayout errorLayout;
    public final RecyclerView qualityList;
    public final TextView qualityLabel;
    public final AppCompatSeekBar volumeSeek;
    public final LinearLayout volumeLayout;
    public final TextView elapsedText;
    public final TextView durationText;
    public final ImageView backButton;
    public final RelativeLayout topLayout;
    public final ImageView shareButton;
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView ratingText;
    public final TextView viewCountText;
    /**
     * Nested binding that inflate builds directly from two lookups instead of through a bind
     * method.
     */
    public final TwoLinearBinding detailsBinding;
    public final TextView dateText;
    public final LinearLayout descriptionLayout;
    public final LinearLayout commentsLayout;
    public final RelativeLayout footerLayout;
    public final TextView footerText;
    public final ViewPager2 pager;
    public final ImageView closeButton;
    public final ProgressBar spinner;
    public final RelativeLayout finalLayout;

    /**
     * Arguments are positional and dozens share a type such as ImageView, RelativeLayout or
     * TextView, so inflate's call must follow this order exactly; swapping two of the same type
     * compiles and silently binds the wrong view. Seven arguments have no field and are dropped:
     * label, the AppCompatImageView closeButton, qualityLayout, speedLayout, titleLayout,
     * titleLabel and infoLabel.
     */
    public PlayerScreenBinding(RelativeLayout rootLayout, ImageView imageView, ProgressBar progressBar, RelativeLayout mediaLayout, TextView label, ImageView logoImage, RelativeLayout controlsLayout, LinearLayout seekLayout, CircularIndicatorProgressBar circularProgress, LinearLayout infoLayout, CardView cardView, View separator, RelativeLayout thumbnailLayout, ImageView playButton, ImageView pauseButton, RelativeLayout playerContainer, StyledPlayerView playerView, ImageView fullscreenButton, RelativeLayout overlayLayout, Guideline guideline, LinearLayout playbackLayout, ImageView rewindButton, ImageView forwardButton, AppCompatImageView closeButton, LiveIndicatorBinding seekControlsBinding, RelativeLayout nextLayout, RelativeLayout previousLayout, FrameLayout adContainer, RelativeLayout adLayout, ImageView adIcon, RelativeLayout skipLayout, TextView skipText, RelativeLayout progressLayout, TextView timeText, ImageView muteButton, AnimatedRecyclerView episodeList, ProgressBar loadingProgress, ProgressBar bufferProgress, LinearLayout controlsBar, LinearLayout captionsBar, ImageView captionsButton, RelativeLayout menuLayout, RelativeLayout settingsLayout, RelativeLayout errorLayout, RecyclerView qualityList, LinearLayout qualityLayout, LinearLayout speedLayout, TextView speedLabel, AppCompatSeekBar volumeSeek, LinearLayout volumeLayout, TextView elapsedText, TextView durationText, ImageView backButton, RelativeLayout toolbarLayout, ImageView shareButton, TextView headerTitle, AppCompatTextView subtitleText, RelativeLayout titleLayout, TextView ratingText, TextView viewCountText, TwoLinearBinding detailsBinding, TextView labelText, LinearLayout detailsLayout, AppCompatTextView titleLabel, AppCompatTextView infoLabel, LinearLayout episodesLayout, RelativeLayout footerLayout, TextView footerText, ViewPager2 pager, ImageView closeIcon, ProgressBar closeProgress, RelativeLayout overlayLayout2) {
        // Each assignment copies the argument reference as is, with no null check.
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        // headerLayout is filled from the view found under media_layout.
        this.headerLayout = mediaLayout;
        this.logoImage = logoImage;
        this.controlsLayout = controlsLayout;
        this.seekLayout = seekLayout;
        this.circularProgress = circularProgress;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.separator = separator;
        this.thumbnailLayout = thumbnailLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.fullscreenButton = fullscreenButton;
        this.overlayLayout = overlayLayout;
        this.guideline = guideline;
        this.playbackLayout = playbackLayout;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.seekControlsBinding = seekControlsBinding;
        this.nextLayout = nextLayout;
        this.previousLayout = previousLayout;
        this.adContainer = adContainer;
        this.adLayout = adLayout;
        this.adIcon = adIcon;
        this.skipLayout = skipLayout;
        this.skipText = skipText;
        this.progressLayout = progressLayout;
        this.timeText = timeText;
        this.muteButton = muteButton;
        this.episodeList = episodeList;
        this.loadingProgress = loadingProgress;
        this.bufferProgress = bufferProgress;
        this.controlsBar = controlsBar;
        this.captionsBar = captionsBar;
        this.captionsButton = captionsButton;
        this.menuLayout = menuLayout;
        this.settingsLayout = settingsLayout;
        this.errorLayout = errorLayout;
        this.qualityList = qualityList;
        // qualityLabel holds the view found under speed_label.
        this.qualityLabel = speedLabel;
        this.volumeSeek = volumeSeek;
        this.volumeLayout = volumeLayout;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.backButton = backButton;
        // topLayout comes from toolbar_layout, and titleText from header_title.
        this.topLayout = toolbarLayout;
        this.shareButton = shareButton;
        this.titleText = headerTitle;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.viewCountText = viewCountText;
        this.detailsBinding = detailsBinding;
        // dateText, descriptionLayout and commentsLayout are filled from label_text,
        // details_layout and episodes_layout respectively.
        this.dateText = labelText;
        this.descriptionLayout = detailsLayout;
        this.commentsLayout = episodesLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.pager = pager;
        // The closeButton field holds the ImageView found under close_icon, while the
        // AppCompatImageView found under close_button arrives as the earlier closeButton argument
        // and is not stored; spinner and finalLayout likewise come from close_progress and
        // overlay_layout2.
        this.closeButton = closeIcon;
        this.spinner = closeProgress;
        this.finalLayout = overlayLayout2;
    }

    /** Inflates activity_native_video_player; each view is looked up by its id. */
    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root itself, unattached, with
        // its XML layout parameters not applied to any parent.
        View root = inflater.inflate(R.layout.activity_native_video_player, null, false);
        // ViewBindings.findChildViewById searches only below the given root, so the root's own id
        // never matches; it returns null for an id not found, the cast passes that null through,
        // and a view of a different class fails the cast with ClassCastException.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.image_view);
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
        RelativeLayout mediaLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.media_layout);
        // The label view is looked up and passed to the constructor but is not kept in any field.
        TextView label = (TextView) ViewBindings.findChildViewById(root, R.id.label);
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(root, R.id.logo_image);
        RelativeLayout controlsLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.controls_layout);
        LinearLayout seekLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.seek_layout);
        CircularIndicatorProgressBar circularProgress = (CircularIndicatorProgressBar) ViewBindings.findChildViewById(root, R.id.circular_progress);
        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.info_layout);
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.card_view);
        View separator = ViewBindings.findChildViewById(root, R.id.separator);
        RelativeLayout thumbnailLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.thumbnail_layout);
        ImageView playButton = (ImageView) ViewBindings.findChildViewById(root, R.id.play_button);
        ImageView pauseButton = (ImageView) ViewBindings.findChildViewById(root, R.id.pause_button);
        RelativeLayout playerContainer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.player_container);
        StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(root, R.id.player_view);
        ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(root, R.id.fullscreen_button);
        RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.overlay_layout);
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
        LinearLayout playbackLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.playback_layout);
        ImageView rewindButton = (ImageView) ViewBindings.findChildViewById(root, R.id.rewind_button);
        ImageView forwardButton = (ImageView) ViewBindings.findChildViewById(root, R.id.forward_button);
        // Locals follow the constructor's argument order; this one fills the slot between
        // forwardButton and seekControlsBinding, and the field named closeButton is filled from
        // close_icon further down.
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.close_button);
        // The included section's root is found by id and wrapped by LiveIndicatorBinding.bind; the
        // result fills seekControlsBinding.
        LiveIndicatorBinding seekControlsBinding = LiveIndicatorBinding.bind(ViewBindings.findChildViewById(root, R.id.seek_controls_binding));
        RelativeLayout nextLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.next_layout);
        RelativeLayout previousLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.previous_layout);
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_container);
        RelativeLayout adLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.ad_layout);
        ImageView adIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ad_icon);
        RelativeLayout skipLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.skip_layout);
        TextView skipText = (TextView) ViewBindings.findChildViewById(root, R.id.skip_text);
        RelativeLayout progressLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.progress_layout);
        TextView timeText = (TextView) ViewBindings.findChildViewById(root, R.id.time_text);
        ImageView muteButton = (ImageView) ViewBindings.findChildViewById(root, R.id.mute_button);
        AnimatedRecyclerView episodeList = (AnimatedRecyclerView) ViewBindings.findChildViewById(root, R.id.episode_list);
        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loading_progress);
        ProgressBar bufferProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.buffer_progress);
        LinearLayout controlsBar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.controls_bar);
        LinearLayout captionsBar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.captions_bar);
        ImageView captionsButton = (ImageView) ViewBindings.findChildViewById(root, R.id.captions_button);
        RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.menu_layout);
        RelativeLayout settingsLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.settings_layout);
        RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.error_layout);
        RecyclerView qualityList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.quality_list);
        // quality_layout and speed_layout are looked up and passed, but neither is stored; only
        // speed_label is kept, as qualityLabel.
        LinearLayout qualityLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.quality_layout);
        LinearLayout speedLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.speed_layout);
        TextView speedLabel = (TextView) ViewBindings.findChildViewById(root, R.id.speed_label);
        AppCompatSeekBar volumeSeek = (AppCompatSeekBar) ViewBindings.findChildViewById(root, R.id.volume_seek);
        LinearLayout volumeLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.volume_layout);
        TextView elapsedText = (TextView) ViewBindings.findChildViewById(root, R.id.elapsed_text);
        TextView durationText = (TextView) ViewBindings.findChildViewById(root, R.id.duration_text);
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.back_button);
        RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.toolbar_layout);
        ImageView shareButton = (ImageView) ViewBindings.findChildViewById(root, R.id.share_button);
        // header_title feeds the titleText field, while title_layout and title_label are looked up
        // but not stored.
        TextView headerTitle = (TextView) ViewBindings.findChildViewById(root, R.id.header_title);
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.subtitle_text);
        RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.title_layout);
        TextView ratingText = (TextView) ViewBindings.findChildViewById(root, R.id.rating_text);
        TextView viewCountText = (TextView) ViewBindings.findChildViewById(root, R.id.view_count_text);
        // The details section is wrapped in place: its root comes from details_binding and its
        // content from details_binding_content, both searched from the screen root rather than
        // from within the section.
        LinearLayout detailsBindingRoot = (LinearLayout) ViewBindings.findChildViewById(root, R.id.details_binding);
        TwoLinearBinding detailsBinding = new TwoLinearBinding(detailsBindingRoot, (LinearLayout) ViewBindings.findChildViewById(root, R.id.details_binding_content));
        TextView labelText = (TextView) ViewBindings.findChildViewById(root, R.id.label_text);
        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.details_layout);
        AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title_label);
        AppCompatTextView infoLabel = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.info_label);
        LinearLayout episodesLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.episodes_layout);
        RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.footer_layout);
        TextView footerText = (TextView) ViewBindings.findChildViewById(root, R.id.footer_text);
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.pager);
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.close_icon);
        ProgressBar closeProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.close_progress);
        // This lookup feeds the last argument and ends up in finalLayout; as with every lookup
        // here, a layout without the id leaves the field null rather than failing.
        RelativeLayout overlayLayout2 = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.overlay_layout2);
        // The inflated root is cast to RelativeLayout, so a layout with another top element fails
        // here; every other argument is passed exactly as found, null included.
        return new PlayerScreenBinding((RelativeLayout) root, imageView, progressBar, mediaLayout, label, logoImage, controlsLayout, seekLayout, circularProgress, infoLayout, cardView, separator, thumbnailLayout, playButton, pauseButton, playerContainer, playerView, fullscreenButton, overlayLayout, guideline, playbackLayout, rewindButton, forwardButton, closeButton, seekControlsBinding, nextLayout, previousLayout, adContainer, adLayout, adIcon, skipLayout, skipText, progressLayout, timeText, muteButton, episodeList, loadingProgress, bufferProgress, controlsBar, captionsBar, captionsButton, menuLayout, settingsLayout, errorLayout, qualityList, qualityLayout, speedLayout, speedLabel, volumeSeek, volumeLayout, elapsedText, durationText, backButton, toolbarLayout, shareButton, headerTitle, subtitleText, titleLayout, ratingText, viewCountText, detailsBinding, labelText, detailsLayout, titleLabel, infoLabel, episodesLayout, footerLayout, footerText, pager, closeIcon, closeProgress, overlayLayout2);
    }

    @Override
    public View getRoot() {
        // Returns rootLayout, which from inflate is the inflated layout's own root.
        return rootLayout;
    }
}
