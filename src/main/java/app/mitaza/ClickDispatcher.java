/*
 * Routes a view click to one of eight handlers picked by kind. Each handler casts target to one
 * screen class and reads or writes that screen's fields, binding and view model directly. The pair
 * is fixed at construction, so one instance serves one button of one screen. A target of the wrong
 * class for its kind throws ClassCastException on the first click.
 */
package app.mitaza;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.widget.NestedScrollView;

import recorder.WavRecorder;
import app.auth.RegisterTask;
import app.binding.ArticleWebBinding;
import app.binding.FormBinding2;
import app.binding.PlayerScreenBinding;
import app.binding.SearchListBinding;
import app.livestream.PlayerChatFragment;
import app.player.ChatAdapter;
import app.ui.brinerex.PositionTimerTask;
import app.ui.brinerex.SpokenRecordFragment;


import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;
import in.quaralix.prep.ui.component.flashcards.FlashCardsActivity;
import in.quaralix.prep.ui.component.login.LoginViewModel;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.register.SignUpActivity;
import in.quaralix.prep.views.QuaraLixWebView;
import in.quaralix.prep.views.RippleBackground;

import kotlin.jvm.internal.Intrinsics;



import java.util.Map;
import java.util.Timer;

// Dispatches clicks of several screens; kind selects the screen, target is its owner.
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * Values 0 to 6 select fixed cases in onClick; any other value, such as 7 or -1, falls to
   * toggleRecording.
   */
  public final int kind;
  /**
   * Screen object the chosen handler casts and changes; its class must match what kind expects.
   */
  public final Object target;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final void onClick(View v) {
    switch (kind) {
      case 0:
      toggleReadMore(v);
      break;
      case 1:
      addOptionOrShowMcq(v);
      break;
      case 2:
      handleLiveClassClick(v);
      break;
      case 3:
      closeFlashCards(v);
      break;
      case 4:
      hideDetailsAndShowControls(v);
      break;
      case 5:
      scrollChatToEnd(v);
      break;
      case 6:
      submitSignUp(v);
      break;
      default:
      toggleRecording(v);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void toggleReadMore(View v) {
    QuestionFragment fragment = (QuestionFragment) this.target;
    int noOffset = QuestionFragment.NO_OFFSET;
    Intrinsics.checkNotNullParameter(fragment, "$this_run");
    // The expanded flag flips on each click and picks the HTML to load: questionHtml when
    // expanding, shortQuestion when collapsing. The chosen string must be non-null, since
    // Intrinsics.checkNotNull throws a NullPointerException otherwise.
    if (!fragment.expanded) {
      fragment.expanded = true;
      // Each binding view is null-checked, so a layout without it just skips that step.
      QuaraLixWebView webView = fragment.getBinding().webView;
      if (webView != null) {
        String html = fragment.questionHtml;
        Intrinsics.checkNotNull(html);
        // The asset base URL lets relative references inside the HTML resolve against the app's
        // bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
      }
      TextView dateText = fragment.getBinding().dateText;
      if (dateText != null) {
        dateText.setText("Read less");
      }
      ImageView shareButton = fragment.getBinding().shareButton;
      if (shareButton != null) {
        // Expanding turns the icon to 180 degrees; collapsing sets 360, which looks the same as 0.
        shareButton.setRotation(180.0F);
      }
    } else {
      fragment.expanded = false;
      QuaraLixWebView webView = fragment.getBinding().webView;
      if (webView != null) {
        String html = fragment.shortQuestion;
        Intrinsics.checkNotNull(html);
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
      }
      TextView dateText = fragment.getBinding().dateText;
      if (dateText != null) {
        dateText.setText(fragment.getResources().getString(R.string.read_more));
      }
      ImageView shareButton = fragment.getBinding().shareButton;
      if (shareButton != null) {
        shareButton.setRotation(360.0F);
      }
      NestedScrollView contentScroll = fragment.getBinding().contentScroll;
      if (contentScroll != null) {
        // Only the collapse path resets the scroll to the top-left.
        contentScroll.scrollTo(0, 0);
      }
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void addOptionOrShowMcq(View v) {
    CreatePostBase post = (CreatePostBase) this.target;
    // In MCQ mode a new empty option is appended at index options.size(); with 3 options it goes
    // at index 3. Otherwise the MCQ options are shown instead.
    if (post.isMcq) {
      post.addOption(post.options.size(), "", true);
    } else {
      post.showMcqOptions();
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void handleLiveClassClick(View v) {
    EdgeLiveClassNewActivity activity = (EdgeLiveClassNewActivity) this.target;
    int defaultValue = EdgeLiveClassNewActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.handleActionClick();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void closeFlashCards(View v) {
    ComponentActivity activity = (FlashCardsActivity) this.target;
    int defaultValue = FlashCardsActivity.DEFAULT_VALUE;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Closing goes through the activity's back handling, so whatever that handling does also runs.
    activity.onBackPressed();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void hideDetailsAndShowControls(View v) {
    NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) this.target;
    int defaultIndex = NativeVideoPlayerActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // The details panel leaves the layout first, then the controls fade in and a hide is
    // scheduled, so they hide again later on their own.
    activity.getBinding().detailsBinding.rootView.setVisibility(View.GONE);
    activity.fadeInControls();
    activity.scheduleHideControls();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void scrollChatToEnd(View v) {
    PlayerChatFragment fragment = (PlayerChatFragment) this.target;
    int defaultPosition = PlayerChatFragment.DEFAULT_POSITION;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    try {
      ChatAdapter chatAdapter = fragment.chatAdapter;
      if (chatAdapter != null) {
        // Scrolls to the position equal to the item count; with 20 messages that is 20. A null
        // adapter means no scroll.
        fragment.getBinding().rvChatList.smoothScrollToPosition(chatAdapter.getItemCount());
      }
    } catch (Exception exception) {
      // Any exception from the scroll is printed and swallowed, so the click never crashes the
      // fragment.
      exception.printStackTrace();
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void submitSignUp(View v) {
    SignUpActivity activity = (SignUpActivity) this.target;
    int noFlag = SignUpActivity.NO_FLAG;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    CharSequence text;
    // By the code, e is the trimmed nameInput text (also stored through setEmail), p the trimmed
    // emailInput text and m the trimmed phoneInput text.
    Editable nameText = activity.getBinding().nameInput.getText();
    activity.setEmail(String.valueOf(nameText != null ? kotlin.text.StringsKt.trim(nameText) : null));
    kotlin.Pair[] pairs = new kotlin.Pair[3];
    pairs[0] = new kotlin.Pair("e", String.valueOf(activity.getEmail()));
    pairs[1] = new kotlin.Pair("p", String.valueOf((text = activity.getBinding().emailInput.getText()) != null ? kotlin.text.StringsKt.trim(text) : null));
    pairs[2] = new kotlin.Pair("m", String.valueOf((text = activity.getBinding().phoneInput.getText()) != null ? kotlin.text.StringsKt.trim(text) : null));
    Map params = kotlin.collections.MapsKt.mapOf(pairs);
    Context applicationContext = activity.getApplicationContext();
    SharedPreferences.Editor editor;
    // The login type is written with commit, which writes synchronously, before any validation, so
    // it stays stored even when a later check fails.
    SharedPreferences loginPrefs = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
    editor = loginPrefs.edit();
    editor.putString("email_type", "Normal");
    editor.commit();
    LoginViewModel model = activity.getViewModel();
    Intrinsics.checkNotNullParameter(params, "registerParams");
    CharSequence email = (CharSequence) params.get("e");
    // Checks run in the order e, p, m and stop at the first failure. An e that is missing,
    // blank or rejected by isValidEmail gives -105. A failing p gives -101, and a failing
    // m gives -107.
    boolean invalid = email == null || kotlin.text.StringsKt.isBlank(email);
    if (!invalid) {
      Object emailValue = params.get("e");
      Intrinsics.checkNotNull(emailValue);
      String emailString = (String) emailValue;
      if (!model.isValidEmail(emailString)) {
        invalid = true;
      } else {
        invalid = false;
      }
    }
    if (!invalid) {
      CharSequence password = (CharSequence) params.get("p");
      invalid = password == null || kotlin.text.StringsKt.isBlank(password);
      if (!invalid) {
        CharSequence mobile = (CharSequence) params.get("m");
        invalid = mobile == null || kotlin.text.StringsKt.isBlank(mobile);
        if (!invalid) {
          Object mobileValue = params.get("m");
          Intrinsics.checkNotNull(mobileValue);
          String mobileString = (String) mobileValue;
          boolean hasTenDigits;
          // Only length is checked: "9876543210" passes, while "98765" or an 11-character string
          // gives -107. The characters themselves are not checked.
          if (mobileString.length() != 10) {
            hasTenDigits = false;
          } else {
            hasTenDigits = true;
          }
          if (!hasTenDigits) {
            model.showError(-107);
          } else {
            if (!Intrinsics.areEqual("com.example.prep", "com.example.prep")) {
              params.put("ref", "examplecorp");
            }
            // registerUser receives the map as built above, with keys e, p and m.
            model.registerUser(params);
          }
        } else {
          model.showError(-107);
        }
      } else {
        model.showError(-101);
      }
    } else {
      model.showError(-105);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void toggleRecording(View v) {
    int granted;
    SpokenRecordFragment fragment = (SpokenRecordFragment) this.target;
    int noValue = SpokenRecordFragment.NO_VALUE;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value means the
    // microphone is not yet allowed.
    if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != 0) {
      boolean showRationale = fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
      // With a rationale the fragment requests again. Otherwise a stored PERMISSION_AUDIO_DENIED
      // flag shows the settings alert, and without it the activity requests the permission.
      if (showRationale) {
        fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, fragment.permissionRequestCode);
      } else {
        SharedPreferences audioPrefs = fragment.requireActivity().getSharedPreferences("audiopref_ob", Context.MODE_PRIVATE);
        audioPrefs.edit();
        boolean denied = audioPrefs.getBoolean("PERMISSION_AUDIO_DENIED", false);
        if (denied) {
          fragment.showAlert("Permission Required", "Please go to setting and enable mic permission", "Go to Setting", "Ignore", 5);
        } else {
          androidx.core.app.ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.RECORD_AUDIO"}, fragment.permissionRequestCode);
        }
      }
      // After a request or the alert the click ends here; the user must tap again once the
      // permission is granted.
      granted = 0;
    } else if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.RECORD_AUDIO") == 0) {
      granted = 1;
    } else {
      granted = 0;
    }
    // Three states: a running recording stops, a paused one resumes on the existing recorder, and
    // otherwise a fresh recording starts.
    if (granted != 0) {
      if (fragment.isRecording) {
        fragment.stopRecording();

        // The ripple stops together with the recording, so the button no longer animates.
        fragment.getBinding().getRecordLayout().getStartRecording().stopRippling();
      } else if (fragment.isPaused) {
        // Resuming creates no new recorder or timer; only the flags, the recorder's paused state,
        // the status text and the stop icon change.
        fragment.isRecording = true;
        fragment.isPaused = false;
        WavRecorder pausedRecorder = fragment.recorder;
        if (pausedRecorder != null) {
          pausedRecorder.setPaused(false);
        }
        fragment.getBinding().getRecordLayout().getRecordStatus().setText("Recording in process..");
        fragment.getBinding().getRecordLayout().getStartStopRecording().setImageResource(R.drawable.ic_spoken_stop);
      } else {
        try {
          // API 26 and above use VibrationEffect, where -1 is the default amplitude, for a 50 ms
          // pulse.
          if (Build.VERSION.SDK_INT >= 26) {
            Vibrator vibrator = fragment.vibrator;
            if (vibrator == null) {
              // A missing vibrator throws here, but the surrounding catch swallows it, so
              // recording still starts without vibration.
              Intrinsics.throwUninitializedPropertyAccessException("vibrator");
              throw null;
            }
            vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
          } else {
            Vibrator vibrator = fragment.vibrator;
            if (vibrator == null) {
              Intrinsics.throwUninitializedPropertyAccessException("vibrator");
              throw null;
            }
            vibrator.vibrate(50L);
          }
        } catch (Exception exception) {
        }
        fragment.isRecording = true;
        fragment.getBinding().getRecordLayout().getRecordStatus().setVisibility(View.VISIBLE);
        fragment.getBinding().getRecordLayout().getTimeLapseInfoText().setVisibility(View.GONE);
        fragment.getBinding().getRecordLayout().getRecordStatus().setText("Recording in process..");
        fragment.recordState = 0;
        WavRecorder recorder = fragment.recorder;
        // Skipped when the recorder is absent or already recording, so a repeated tap cannot open
        // a second AudioRecord.
        // the recorder (recorder.WavRecorder) opens its AudioRecord, sets the byte rate and
        // runs the read loop itself; a second start while it records does nothing.
        if (recorder != null) {
          recorder.startRecording();
        }
        fragment.drainWaveform();
        // A new Timer replaces the field on each fresh start; the task runs at once and then every
        // 120 ms, about 8 times a second.
        fragment.timer = new Timer();
        Timer timer = fragment.timer;
        timer.schedule(new PositionTimerTask(fragment), 0L, 120L);
        try {
          // A failure to set the stop icon is ignored, so the ripple below still starts.
          fragment.getBinding().getRecordLayout().getStartStopRecording().setImageResource(R.drawable.ic_spoken_stop);
        } catch (Exception exception) {
        }
        RippleBackground background = fragment.getBinding().getRecordLayout().getStartRecording();
        // The animationRunning check keeps a running ripple from being restarted; each ripple view
        // is made visible before the animator set starts.
        if (!background.animationRunning) {
          for (Object object : background.rippleViewArrayList) {
            RippleBackground.RippleView rippleView = (RippleBackground.RippleView) object;
            rippleView.setVisibility(View.VISIBLE);
          }
          background.animatorSet.start();
          background.animationRunning = true;
        }
      }
    }
  }
}
