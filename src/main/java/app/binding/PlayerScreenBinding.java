package app.binding;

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
import in.quaralix.prep.views.CircularIndicatorProgressBar;

/**
 * The largest binding here: one field per view of the player screen. Many views share a type, so
 * their order in the constructor must match the layout.
 */
public final class PlayerScreenBinding implements ViewBinding {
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
     * seekControlsBinding and detailsBinding are binding objects, so their views are reached
     * through them.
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
     * Arguments bind by position. Swapping two same-typed ones, such as the ImageView buttons or
     * the ProgressBars, still compiles but wires the wrong view. label, closeButton,
     * qualityLayout, speedLayout, titleLayout, titleLabel and infoLabel get no field.
     */
    public PlayerScreenBinding(RelativeLayout rootLayout, ImageView imageView, ProgressBar progressBar, RelativeLayout mediaLayout, TextView label, ImageView logoImage, RelativeLayout controlsLayout, LinearLayout seekLayout, CircularIndicatorProgressBar circularProgress, LinearLayout infoLayout, CardView cardView, View separator, RelativeLayout thumbnailLayout, ImageView playButton, ImageView pauseButton, RelativeLayout playerContainer, StyledPlayerView playerView, ImageView fullscreenButton, RelativeLayout overlayLayout, Guideline guideline, LinearLayout playbackLayout, ImageView rewindButton, ImageView forwardButton, AppCompatImageView closeButton, LiveIndicatorBinding seekControlsBinding, RelativeLayout nextLayout, RelativeLayout previousLayout, FrameLayout adContainer, RelativeLayout adLayout, ImageView adIcon, RelativeLayout skipLayout, TextView skipText, RelativeLayout progressLayout, TextView timeText, ImageView muteButton, AnimatedRecyclerView episodeList, ProgressBar loadingProgress, ProgressBar bufferProgress, LinearLayout controlsBar, LinearLayout captionsBar, ImageView captionsButton, RelativeLayout menuLayout, RelativeLayout settingsLayout, RelativeLayout errorLayout, RecyclerView qualityList, LinearLayout qualityLayout, LinearLayout speedLayout, TextView speedLabel, AppCompatSeekBar volumeSeek, LinearLayout volumeLayout, TextView elapsedText, TextView durationText, ImageView backButton, RelativeLayout toolbarLayout, ImageView shareButton, TextView headerTitle, AppCompatTextView subtitleText, RelativeLayout titleLayout, TextView ratingText, TextView viewCountText, TwoLinearBinding detailsBinding, TextView labelText, LinearLayout detailsLayout, AppCompatTextView titleLabel, AppCompatTextView infoLabel, LinearLayout episodesLayout, RelativeLayout footerLayout, TextView footerText, ViewPager2 pager, ImageView closeIcon, ProgressBar closeProgress, RelativeLayout overlayLayout2) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        // headerLayout is filled from the argument named mediaLayout.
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
        // qualityLabel takes the speedLabel argument, not a view named for quality.
        this.qualityLabel = speedLabel;
        this.volumeSeek = volumeSeek;
        this.volumeLayout = volumeLayout;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.backButton = backButton;
        // topLayout takes the toolbarLayout argument.
        this.topLayout = toolbarLayout;
        this.shareButton = shareButton;
        // titleText takes headerTitle, an argument that sits well after the TextView arguments
        // near the start.
        this.titleText = headerTitle;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.viewCountText = viewCountText;
        this.detailsBinding = detailsBinding;
        // dateText takes the argument named labelText.
        this.dateText = labelText;
        // descriptionLayout takes detailsLayout, and the next field, commentsLayout, takes
        // episodesLayout.
        this.descriptionLayout = detailsLayout;
        this.commentsLayout = episodesLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.pager = pager;
        // The closeButton field is filled from the ImageView closeIcon. The AppCompatImageView
        // argument named closeButton is not kept.
        this.closeButton = closeIcon;
        // spinner takes closeProgress, and finalLayout below takes overlayLayout2, not
        // overlayLayout.
        this.spinner = closeProgress;
        this.finalLayout = overlayLayout2;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
