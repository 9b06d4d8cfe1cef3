/*
 * Holds a RelativeLayout root with a RecyclerView, a LinearLayout and an image view. The
 * references are passed in and stored as given, and getRoot() returns the root for callers to
 * attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding3 implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivNewsNoticeNoData;

  public final LinearLayout llNewsNoticeNoData;

  public final RecyclerView rvNewsNotice;

  public RecyclerBinding3(RelativeLayout rootView,
      ImageView ivNewsNoticeNoData, LinearLayout llNewsNoticeNoData,
      RecyclerView rvNewsNotice) {
    this.rootView = rootView;
    this.ivNewsNoticeNoData = ivNewsNoticeNoData;
    this.llNewsNoticeNoData = llNewsNoticeNoData;
    this.rvNewsNotice = rvNewsNotice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
