/*
 * Holds one ebook row: a card container, two download-state icons, a progress bar and the title.
 * Every view is passed to the constructor, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of free_ebooks_list, one ebook row. */
public final class RowBinding implements ViewBinding {
  public final RelativeLayout root;

  public final CardView bindContainer;

  public final ImageView ivDownload;

  public final ImageView ivDownloadComplete;

  public final ProgressBar progressBar;

  public final TextView tvEbookTitle;

  /**
   * ivDownload and ivDownloadComplete are both ImageViews, so their order in the call alone
   * decides which icon is treated as the finished-download one.
   */
  public RowBinding(RelativeLayout root, CardView bindContainer, ImageView ivDownload,
      ImageView ivDownloadComplete, ProgressBar progressBar, TextView tvEbookTitle) {
    this.root = root;
    this.bindContainer = bindContainer;
    this.ivDownload = ivDownload;
    this.ivDownloadComplete = ivDownloadComplete;
    this.progressBar = progressBar;
    this.tvEbookTitle = tvEbookTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
