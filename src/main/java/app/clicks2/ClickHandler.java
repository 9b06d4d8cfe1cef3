/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an action number fixed at construction, and onClick casts the target to the type
 * that number expects before acting on it. The actions close screens and dialogs, reload content
 * from intent extras, toggle player controls, post a typed doubt through a coroutine, sync podcast
 * playing state and expand or collapse a test question's HTML. A target of the wrong type for its
 * action fails with ClassCastException on click. Any number outside 0 to 14 falls to the default
 * branch, which needs a StageNativeActivity.
 */
package app.clicks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.binding.ContentScrollBinding;
import app.binding.FragmentNativeDoubtsBinding;
import app.binding.PlayerScreenBinding;
import app.coroutines.TestQuestionFragment;
import app.livestream.NativeDoubtsFragment;
import app.player.inject.CallAddDoubtsUrlCoroutine;
import app.player.inject.PlayerStartAnimatorListener;
import app.player3.PodCastBinding;
import app.answers.AnswerRecorder;
import app.text.StringUtils;
import app.ui.brinerex.SpokenRecordFragment;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.playerview.LiveStreamData;
import in.quaralix.prep.data.dto.playerview.NativePlayerItem;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks;
import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;
import in.quaralix.prep.ui.component.login.LoginActivity;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;
import in.quaralix.prep.ui.component.podcast.service.PodCastService;
import in.quaralix.prep.ui.component.register.SignUpActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;
import in.quaralix.prep.views.QuaraLixWebView;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

// Shared click listener; the action index picks which target and behaviour apply.
public final class ClickHandler implements View.OnClickListener {
   /**
    * Selects the branch in onClick and must match the concrete type of target, since each case
    * casts without checking.
    */
   public final int action;
   public final Object target;

   /**
    * Takes the target first, then the action; nothing is validated here, so a mismatch only shows
    * up on the first click.
    */
   public ClickHandler(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      switch(action) {
      case 0:
         // ExoPlayer's full-screen button: its own listener (inside StyledPlayerControlView, not
         // public) toggles full screen and tells the full-screen listener.
         ((StyledPlayerControlView)this.target).findViewById(R.id.exo_fullscreen).performClick();
         break;
      case 1: {
         // Clears the text in place and then refreshes the end icon's drawable state so it
         // reflects the empty field; with no EditText attached the click does nothing.
         com.google.android.material.textfield.TextInputLayout delegate = (com.google.android.material.textfield.TextInputLayout)this.target;
         EditText editText = delegate.getEditText();
         if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
               text.clear();
            }
            delegate.refreshEndIconDrawableState();
         }
         break;
      }
      case 2: {
         DownloadEbooks activity = (DownloadEbooks)this.target;
         Intent intent = activity.getIntent();
         if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
               // Reloads ebooks for the section given in the _EXTRA_SECTION extra; a missing
               // intent, extras bundle or key each make the click a no-op.
               String section = extras.getString("_EXTRA_SECTION");
               if (section != null) {
                  activity.loadEbooks(section);
               }
            }
         }
         break;
      }
      case 3: {
         SummaryAnalyticsActivity activity = (SummaryAnalyticsActivity)this.target;
         // Reloads the same "summerUrl" the screen was opened with, as the activity's own loads do.
         String summaryUrl = activity.getIntent().getStringExtra("summerUrl");
         // A missing extra skips the reload instead of passing null.
         if (summaryUrl != null) {
            activity.loadSummary(summaryUrl);
         }
         break;
      }
      case 4: {
         CurrentAffairsActivity activity = (CurrentAffairsActivity)this.target;
         activity.onBackPressed();
         break;
      }
      case 5: {
         CreatePostBase activity = (CreatePostBase)this.target;
         activity.onBackPressed();
         break;
      }
      case 6: {
         androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog)this.target;
         dialog.dismiss();
         break;
      }
      case 7: {
         EdgeLiveClassNewActivity activity = (EdgeLiveClassNewActivity)this.target;
         activity.loadUrlFromIntent();
         break;
      }
      case 8: {
         // Held as ComponentActivity, but the cast still requires a LessonWebViewActivity.
         ComponentActivity activity = (LessonWebViewActivity)this.target;
         activity.onBackPressed();
         break;
      }
      case 9: {
         NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity)this.target;
         // Acts as a toggle: when controlsLayout is GONE it fades in over 500 ms with a
         // PlayerStartAnimatorListener on the animation. In any other state, VISIBLE or INVISIBLE,
         // it is set to GONE at once and the activity's overlay flag is cleared.
         if (activity.getBinding().controlsLayout.getVisibility() == View.GONE) {
            YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
            builder.duration(500L);
            PlayerStartAnimatorListener listener = new PlayerStartAnimatorListener(activity);
            builder.withListener(listener);
            builder.playOn(activity.getBinding().controlsLayout);
         } else {
            activity.getBinding().controlsLayout.setVisibility(View.GONE);
            activity.setOverlayVisible(false);
         }
         break;
      }
      case 10: {
         NativeDoubtsFragment fragment = (NativeDoubtsFragment)this.target;
         try {
            String input = String.valueOf(fragment.getBinding().etDoubt.getText());
            // Every newline becomes <br /> before any check, e.g. a, newline, b is sent as a<br
            // />b.
            Pattern pattern = Pattern.compile("\\n");
            String content = pattern.matcher(input).replaceAll("<br />");
            // The blank test runs on the converted text after trimming, so input of only spaces
            // shows the toast and posts nothing.
            if (!StringUtils.isBlank(kotlin.text.StringsKt.trim((CharSequence) content).toString())) {
               // The post URL comes from the shared LargeDataHandler's player model and its
               // live-stream data; if any link in that chain is null, or the URL is blank, the
               // click silently does nothing.
               LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
               if (instance != null) {
                  NativePlayerItem playerModel = instance.getPlayerModel();
                  if (playerModel != null) {
                     LiveStreamData liveStreamData = playerModel.liveStreamData;
                     if (liveStreamData != null) {
                        String addDoubtUrl = liveStreamData.getAddDoubtUrl();
                        if (addDoubtUrl != null && !StringUtils.isBlank(addDoubtUrl) && !StringUtils.isBlank(content)) {
                           Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("content", content));
                           PlayerViewModel model = fragment.getViewModel();
                           CallAddDoubtsUrlCoroutine addDoubt = new CallAddDoubtsUrlCoroutine(model, addDoubtUrl, map);
                           // Launched in the view model's scope with default start, so the request
                           // runs asynchronously and is cancelled with the view model rather than
                           // the fragment.
                           kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                   (scope, continuation) -> addDoubt.invoke(continuation));
                        }
                     }
                  }
               }
            } else {
               Toast.makeText(fragment.requireContext(), "No doubt to post!", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            // Any exception from reading the binding or building the request is printed and
            // swallowed, leaving the screen unchanged.
            e.printStackTrace();
         }
         break;
      }
      case 11: {
         PodCastListActivity activity = (PodCastListActivity)this.target;
         SharedPreferences sharedPreferences = activity.getApplicationContext()
                 .getSharedPreferences("olive_podcast", Context.MODE_PRIVATE);
         sharedPreferences.edit();
         // Acts only when last_podcast in the olive_podcast preferences is longer than three
         // characters; an absent key reads as "" and shows the podcastError toast.
         if (sharedPreferences.getString("last_podcast", "").length() > 3) {
            PodCastBinding.PodCastController connection = activity.getPodPlayer();
            // Copies the service's playing state into the controller only when the controller
            // reports it is prepared and PodCastBinding has a service instance; otherwise nothing
            // changes.
            if (connection != null && connection.isPrepared() && activity.getPodPlayer() != null) {
               PodCastService service = PodCastBinding.INSTANCE.getService();
               if (service != null) {
                  connection.setPlaying(service.isPlaying());
               }
            }
         } else {
            Toast.makeText(activity.getApplicationContext(), R.string.podcastError, Toast.LENGTH_SHORT).show();
         }
         break;
      }
      case 12: {
         Activity activity = (SignUpActivity)this.target;
         // Opens the login screen, then finishes sign-up so Back does not return to it.
         activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
         activity.finish();
         break;
      }
      case 13: {
         SpokenRecordFragment fragment = (SpokenRecordFragment)this.target;
         fragment.showConfirmationDialog("Record again?", "Do you want to delete this & record again?", "Yes", "No", 1);
         break;
      }
      case 14: {
         TestQuestionFragment fragment = (TestQuestionFragment)this.target;
         LargeDataHandler.Companion companion = LargeDataHandler.Companion;
         LargeDataHandler largeDataHandler = LargeDataHandler.getLargeDataHandler();
         Objects.requireNonNull(largeDataHandler);
         // Nothing happens unless the handler reports at least one item for the fragment's current
         // mode; requireNonNull throws if no handler exists.
         if (largeDataHandler.getCount(fragment.isTestMode()) > 0) {
            // Toggle between the full and the shortened content.
            if (!fragment.expanded) {
               fragment.expanded = true;
               QuaraLixWebView webView = fragment.getBinding().webView;
               String html = fragment.fullHtml;
               Objects.requireNonNull(html);
               // The android_asset base URL lets relative references in the HTML resolve to
               // bundled assets; fullHtml must already be set or requireNonNull throws.
               webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
               fragment.getBinding().footerText.setText("Read less");
               // A 180 degree rotation flips the arrow; the collapse branch uses 360, which draws
               // the same as 0.
               fragment.getBinding().arrowIcon.setRotation(180.0F);
            } else {
               fragment.expanded = false;
               QuaraLixWebView webView = fragment.getBinding().webView;
               String html = fragment.questionHtml;
               Objects.requireNonNull(html);
               webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
               fragment.getBinding().footerText.setText(fragment.getResources().getString(R.string.read_more));
               fragment.getBinding().arrowIcon.setRotation(360.0F);
               // Only collapsing resets the scroll; expanding keeps the current position.
               fragment.getBinding().contentScroll.scrollTo(0, 0);
            }
            LargeDataHandler instance = companion.getInstance();
            Objects.requireNonNull(instance);
            if (instance.getCount(fragment.isTestMode()) > 0) {
               AnswerRecorder answerRecorder = fragment.listener;
               Objects.requireNonNull(answerRecorder);
               // Reports the new expanded state for this questionPosition to the AnswerRecorder
               // listener, which must be non-null.
               answerRecorder.setExpanded(fragment.questionPosition, fragment.expanded);
            }
         }
         break;
      }
      default: {
         StageNativeActivity activity = (StageNativeActivity)this.target;
         activity.onBackPressed();
      }
      }

   }
}
