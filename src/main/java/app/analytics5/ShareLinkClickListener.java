/*
 * Opens the discussion permalink screen when a view on the summary analytics screen is clicked. It
 * takes the post id from the intent stored at construction and starts the new activity from the
 * stored activity.
 */
package app.analytics5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;
import in.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity;

public final class ShareLinkClickListener implements View.OnClickListener {
  public ShareLinkClickListener(SummaryAnalyticsActivity summaryAnalyticsActivity, Intent intent) {
    this.activity = summaryAnalyticsActivity;
    this.testDetail = intent;
  }

  @Override
  public final void onClick(View view) {
    Intent shareLinkIntent = new Intent(this.activity, DiscussPermaLinkActivity.class);
    Bundle extras = this.testDetail.getExtras();
    // String.valueOf turns whatever is stored under the created-post key, a number for instance,
    // into text.
    shareLinkIntent.putExtra("_EXTRA_POST_ID", String.valueOf(extras.get("_EXTRA_CREATED_POST_ID")));
    shareLinkIntent.putExtra("com.from", "shared");
    shareLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(shareLinkIntent);
  }

  public final SummaryAnalyticsActivity activity;
  public final Intent testDetail;
}
