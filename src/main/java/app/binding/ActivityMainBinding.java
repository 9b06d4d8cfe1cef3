/*
 * Keeps references to the views of the main screen: a content container, a list, a toolbar,
 * several alternative state layouts and five text labels. The constructor takes every view of the
 * layout but stores only fifteen of them, and getRoot returns the outer RelativeLayout. Nothing
 * here shows or hides the state layouts; callers toggle them through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout dummyLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RelativeLayout offlineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView fifthText;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton actionButton, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout additionalFiltersContainer, @NonNull LinearLayout okBtn,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout noRequestFoundLay,
      @NonNull RelativeLayout progressBar, @NonNull RelativeLayout rlOnlineQuizLoading,
      @NonNull RelativeLayout statsLoading, @NonNull RelativeLayout tableOverlayBody,
      @NonNull RelativeLayout tbDummyItemView, @NonNull RelativeLayout wallUpdator,
      @NonNull RecyclerView charttopChart, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView totalChartCntlbl,
      @NonNull AppCompatTextView winnerStats, @NonNull AppCompatTextView winnerStatstext,
      @NonNull AppCompatTextView trackerName, @NonNull AppCompatTextView trackerSyllabus,
      @NonNull AppCompatTextView trackerTaken) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fragmentContainer = frameLayout;
    // The four state layouts are mapped by position, not by name: noRequestFoundLay becomes
    // loadingLayout, progressBar becomes dummyLayout, statsLoading becomes errorLayout and
    // tableOverlayBody becomes offlineLayout. Code that changes one of these fields must check
    // which layout view is actually behind it.
    this.loadingLayout = noRequestFoundLay;
    this.dummyLayout = progressBar;
    this.errorLayout = statsLoading;
    this.offlineLayout = tableOverlayBody;
    // The RecyclerView arrives as charttopChart.
    this.recyclerView = charttopChart;
    this.toolbar = toolbar;
    // The five text labels keep their argument order: winnerStats, winnerStatstext, trackerName,
    // trackerSyllabus and trackerTaken become firstText through fifthText. totalChartCntlbl
    // becomes headerText.
    this.headerText = totalChartCntlbl;
    this.firstText = winnerStats;
    this.secondText = winnerStatstext;
    this.thirdText = trackerName;
    this.fourthText = trackerSyllabus;
    this.fifthText = trackerTaken;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
