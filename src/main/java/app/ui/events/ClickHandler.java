/*
 * Routes a click to one of eleven behaviours, chosen by the integer type given at construction,
 * and casts target to the screen or fragment that behaviour expects. Types 0 to 9 each have their
 * own case and any other value falls to the default case, so a target of the wrong class throws
 * ClassCastException at click time. The behaviours reload articles, toggle a question's favourite
 * star, leave screens with an optional route home, send live chat messages, toggle player speed
 * controls, pick a podcast source from a wheel and open a recording screen.
 */
package app.ui.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.playerview.LiveStreamData;
import in.quaralix.prep.data.dto.playerview.NativePlayerItem;
import in.quaralix.prep.data.dto.playerview.PlayerChatMessageItem;
import in.quaralix.prep.data.dto.playerview.PlayerChatModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;
import in.quaralix.prep.ui.component.flashcards.FlashCardsActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import in.quaralix.prep.ui.component.playerview.VideoActivity;
import in.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;
import in.quaralix.prep.ui.component.register.SignUpActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;
import in.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity;

import java.util.Map;
import java.util.regex.Pattern;

import app.mitaza.QuestionFragment;

import app.livestream.PlayerChatFragment;

import app.binding.ListScreenBinding;
import app.binding.ListWithAppBarBinding;
import app.binding.MainActivityBinding;
import app.binding.ArticleWebBinding;
import app.binding.PlayerBinding;
import app.binding.WebViewLayoutBinding2;

import app.player3.PodCastBinding;
import app.player3.WheelScrollTask;

import app.ui.brinerex.BrineRexFragment;

import network.NetworkUtils;

/** Click listener whose behaviour is chosen by the type passed at construction. */
public final class ClickHandler implements View.OnClickListener {
  /**
   * Selects the case in onClick; values outside 0 to 9 run the default case.
   */
  public final int type;
  /**
   * Held as Object and cast in each case, so the caller must pair it with the type that matches
   * its class.
   */
  public final Object target;

  public ClickHandler(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        ArticleListActivity articleListActivity = (ArticleListActivity) this.target;
        if (!NetworkUtils.isNetworkAvailable(articleListActivity)) {
          // With no network only a short snackbar shows (-1 is Snackbar.LENGTH_SHORT), and no
          // progress or reload starts.
          Snackbar.make(articleListActivity.getBinding().contentLayout, "No internet connection", -1).show();
            return;

        }
        // The header is hidden before articles reload.
        articleListActivity.showProgress("Please wait...");
        articleListActivity.getBinding().headerBinding.container.setVisibility(View.GONE);
        articleListActivity.loadArticles();

        return;
      case 1:
        QuestionFragment questionFragment = (QuestionFragment) this.target;

        // Toggle: an unfavourited question gets the filled star and becomes a favourite, and a
        // favourite one gets the outline star and is cleared. If the logo view is null, only the
        // flag changes.
        if (!questionFragment.favorite) {
             AppCompatImageView appCompatImageView =
                   questionFragment.getBinding().logo;
           if (appCompatImageView != null) {
                 appCompatImageView.setImageResource(R.drawable.ic_star);
             }
             questionFragment.favorite = true;
           return;
          }
          AppCompatImageView appCompatImageView2 = questionFragment.getBinding().logo;
          if (appCompatImageView2 != null) {
             appCompatImageView2.setImageResource(R.drawable.ic_star_uncheck);
           }
           questionFragment.favorite = false;
           return;
      case 2:
          EdgeLiveClassNewActivity edgeActivity = (EdgeLiveClassNewActivity) this.target;
          try {
            // If other activities sit below this one in the task, it just finishes and returns to
            // them. If it is the task root and was launched with a "com.from" extra, HomeActivity
            // starts first so that closing lands on the home screen. Otherwise it simply finishes.
            if (!edgeActivity.isTaskRoot()) {
                edgeActivity.finish();
                return;
            }
            Bundle extras = edgeActivity.getIntent().getExtras();
            if (extras != null && extras.containsKey("com.from")) {
             Intent intent = new Intent(edgeActivity.getApplicationContext(), HomeActivity.class);
              edgeActivity.startActivity(intent);
              edgeActivity.finish();

              return;

            }
            edgeActivity.finish();


            return;
            } catch (Exception e) {
               // Any exception during these checks still finishes the activity, so the click
               // always closes the screen.
               edgeActivity.finish();

               return;
          }
      case 3:
          FlashCardsActivity flashCardsActivity = (FlashCardsActivity) this.target;
          flashCardsActivity.onButtonClicked();
          return;
        
        case 4:
        VideoActivity videoActivity = (VideoActivity) this.target;
          
        WebViewLayoutBinding2 toolbarContent = videoActivity.getBinding().toolbarContent;
        LinearLayout linearLayout = toolbarContent != null ? toolbarContent.contentLayout : null;
          
          if (linearLayout != null) {
              // The toolbar content panel is hidden, then the video list reloads from the "url"
              // extra. With no extras or no url, only the panel is hidden.
              linearLayout.setVisibility(View.GONE);
        }
        Bundle videoExtras = videoActivity.getIntent().getExtras();
          
        if (videoExtras != null) {
              String string = videoExtras.getString("url");
              if (string != null) {
                  videoActivity.getViewModel().callVideoListUrl(string);
            }
        }
      return;

      case 5:
        PlayerChatFragment chatFragment = (PlayerChatFragment) this.target;
          
        try {
          // Sending is allowed only for live streams; for anything else the input field is
          // disabled instead.
          if (chatFragment.requireArguments().getBoolean("isLive")) {
              String text = String.valueOf(chatFragment.getBinding().etChat.getText());
              // Newlines become "<br />" before sending, so "hi\nthere" is sent as "hi<br
              // />there".
              Pattern pattern = Pattern.compile("\\n");
              String message = pattern.matcher(text).replaceAll("<br />");
              // Walks the shared LargeDataHandler singleton to the chat's add URL and state. A
              // null anywhere along the chain ends the click silently, and the chain is walked
              // again to read the state.
              LargeDataHandler.Companion companion = LargeDataHandler.Companion;
              LargeDataHandler instance = companion.getInstance();
              NativePlayerItem playerModel = instance != null ? instance.getPlayerModel() : null;
              LiveStreamData liveStreamData = playerModel != null ? playerModel.liveStreamData : null;
              PlayerChatModel chat = liveStreamData != null ? liveStreamData.getChat() : null;
              String addChatUrl = chat != null ? chat.getAddChatUrl() : null;
              if (addChatUrl != null) {
                  LargeDataHandler instance2 = companion.getInstance();
                  NativePlayerItem playerModel2 = instance2 != null ? instance2.getPlayerModel() : null;
                  LiveStreamData liveStreamData2 = playerModel2 != null ? playerModel2.liveStreamData : null;
                  PlayerChatModel chat2 = liveStreamData2 != null ? liveStreamData2.getChat() : null;
                  String state = chat2 != null ? chat2.getState() : null;
                  // The URL and state must be non-blank before the message is checked. Only a
                  // blank message shows the toast; a missing URL or state does nothing.
                  if (state != null && !kotlin.text.StringsKt.isBlank(addChatUrl) && !kotlin.text.StringsKt.isBlank(state)) {
                      if (!kotlin.text.StringsKt.isBlank(message)) 
                      {
                          Map params = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("state", state), new kotlin.Pair<>("message", message));
                          // The input is cleared and the message appears in the local list before
                          // the request is sent.
                          chatFragment.getBinding().etChat.setText("");
                          // size is the index of the last item before the add, so size + 1 is the
                          // new message's position. For example, with 3 items size is 2 and the
                          // insert and scroll use position 3.
                          int size = chatFragment.chatItems.size() - 1;
                          
                          PlayerChatMessageItem pcmItem = new PlayerChatMessageItem();
                          pcmItem.setName(chatFragment.userName);
                          pcmItem.setMessage(message);
                          chatFragment.chatItems.add(pcmItem);
                          RecyclerView.Adapter adapter = chatFragment.chatAdapter;
                          if (adapter != null) {
                              adapter.notifyItemInserted(size + 1);
                          }
                          chatFragment.getBinding().rvChatList.scrollToPosition(size + 1);
                          chatFragment.getViewModel().callAddChatUrl(addChatUrl, params);
                      } else {
                          Toast.makeText(chatFragment.requireContext(), "No chat to send!", Toast.LENGTH_SHORT).show();
                      }
                  }
              }
            } else {
              chatFragment.getBinding().etChat.setEnabled(false);
          }
        } catch (Exception e) {
            // Any failure, such as requireArguments throwing when the fragment has no arguments,
            // is printed and swallowed.
            e.printStackTrace();
        
        }
      return;

      case 6:
        ElmeVioActivity ivsActivity = (ElmeVioActivity) this.target;
        
        // Does nothing while actions is visible.
        if (ivsActivity.getBinding().actions.getVisibility() != View.VISIBLE) {
            
            int visibility = ivsActivity.getBinding().playbackControls.speedPanel.getVisibility();
            
            // speedPanel GONE shows the controls and starts the hide and timer schedules. VISIBLE
            // hides them. INVISIBLE returns with no change.
            if (visibility != View.VISIBLE) {
              if (visibility != View.GONE) {
                  return;
            }
            ivsActivity.getViewModel().setControlsVisible(true);
            ivsActivity.scheduleControlsHide(true);
            ivsActivity.onSeekProgressChanged();
          
          } else {
            ivsActivity.getViewModel().setControlsVisible(false);
            ivsActivity.scheduleControlsHide(false);
          }
        }
      return;

      case 7:
        PodCastListActivity podCastActivity = (PodCastListActivity) this.target;
        // The label toggles the wheel. While the wheel is open, a click closes it, copies the
        // selected value into the label, stores the index and the value in the "olive_podcast"
        // preferences, and loads that value as the podcast source.
        if (podCastActivity.getBinding().appBar.wheelLayout.getVisibility() == View.VISIBLE) {
            podCastActivity.getBinding().appBar.wheelLayout.setVisibility(View.GONE);
            podCastActivity.getBinding().appBar.selectLabel.setText(podCastActivity.getBinding().appBar.selectedValue.getText().toString());
            SharedPreferences.Editor edit = podCastActivity.getApplicationContext().getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit();
            edit.putInt("com.podcast.wheel.pos", Integer.valueOf(podCastActivity.getSelectedIndex()));
            // commit() writes synchronously. The two keys go through separate editors and commits,
            // so they are not saved together as one write.
            edit.commit();
            SharedPreferences.Editor edit2 = podCastActivity.getApplicationContext().getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit();
            edit2.putString("com.podcast.wheel.value", podCastActivity.getBinding().appBar.selectedValue.getText().toString());
            edit2.commit();
            PodCastBinding.PodCastController podCastController = podCastActivity.getPodPlayer();
            if (podCastController != null) {
                podCastController.loadSource(podCastActivity.getBinding().appBar.selectLabel.getText().toString());
          }
          return;

        }
        // While the wheel is closed, a click resets the label to "Select" and opens the wheel. The
        // scroll task is posted on a Handler to run 10 ms later rather than at once.
        podCastActivity.getBinding().appBar.selectLabel.setText("Select");
        podCastActivity.getBinding().appBar.wheelLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new WheelScrollTask(podCastActivity), 10L);
          return;
      case 8:
        SignUpActivity signUpActivity = (SignUpActivity) this.target;
        signUpActivity.onBackPressed();
      return;

      case 9:
        BrineRexFragment spokenFragment = (BrineRexFragment) this.target;
        Intent recordIntent = new Intent(spokenFragment.requireActivity(), BrineRexRecordActivity.class);
        spokenFragment.requireActivity().startActivity(recordIntent);
        // Finishing the host activity after starting the recording screen takes it off the back
        // stack.
        spokenFragment.requireActivity().finish();

        return;

      default:
        // Repeats type 2's exit logic for the see-all screen, with an extra null check on the
        // intent. The HomeActivity intent is built from the activity itself, not the application
        // context.
        YoutubeStripSeeAllActivity seeAllActivity = (YoutubeStripSeeAllActivity) this.target;
          
        try {
          if (!seeAllActivity.isTaskRoot()) {
              seeAllActivity.finish();
              return;
        }
        Intent intent = seeAllActivity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null && extras.containsKey("com.from")) {
            Intent homeIntent = new Intent(seeAllActivity, HomeActivity.class);
          seeAllActivity.startActivity(homeIntent);
          seeAllActivity.finish();
          return;
        }
        seeAllActivity.finish();
      return;

        } catch (Exception e) {
            // Exceptions are printed, and the screen still finishes.
            e.printStackTrace();
          seeAllActivity.finish();
      return;

        }
    }
  }
}
