/*
 * Inflates and binds a mock-test card item: inflate builds the layout without a parent, looks up
 * nine required children by ID and passes them with the root to the constructor, which keeps each
 * as a final field. A missing child stops binding with a NullPointerException naming its ID, and
 * getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

public final class MockTestCardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView icon;

  public final LinearLayout rewardLayout;

  public final LinearLayout rightLayout;

  public final AppCompatTextView reward;

  public final AppCompatTextView right;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView title;

  public final AppCompatTextView wrong;

  /**
   * Parameters follow a different order than the field declarations: level comes fifth, between
   * rightLayout and reward. Its field is declared at the end of the class, which Java allows
   * because a final field only needs assignment in the constructor.
   */
  public MockTestCardBinding(RelativeLayout root, AppCompatImageView icon,
      LinearLayout rewardLayout, LinearLayout rightLayout,
      AppCompatTextView level, AppCompatTextView reward,
      AppCompatTextView right, AppCompatTextView subtitle,
      AppCompatTextView title, AppCompatTextView wrong) {
    this.root = root;
    this.level = level;
    this.icon = icon;
    this.rewardLayout = rewardLayout;
    this.rightLayout = rightLayout;
    this.reward = reward;
    this.right = right;
    this.subtitle = subtitle;
    this.title = title;
    this.wrong = wrong;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MockTestCardBinding inflate(LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes are not turned into layout params, so
    // the caller gets a view without them.
    View root = inflater.inflate(R.layout.recycler_item_mock_test_card, null, false);
    // Set before every lookup, so after a failed one it still holds the missing view's ID for the
    // message.
    int id;
    id = R.id.iv_icon_status;
    AppCompatImageView iconStatus = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (iconStatus != null) {
      id = R.id.ll_mock_test_reward_layout;
      LinearLayout llMockTestRewardLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llMockTestRewardLayout != null) {
        id = R.id.ll_mock_test_right_layout;
        LinearLayout llMockTestRightLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (llMockTestRightLayout != null) {
          id = R.id.tv_level;
          AppCompatTextView tvLevel = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
          if (tvLevel != null) {
            id = R.id.tv_mock_test_reward;
            AppCompatTextView tvMockTestReward = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (tvMockTestReward != null) {
              id = R.id.tv_mock_test_right;
              AppCompatTextView tvMockTestRight = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
              if (tvMockTestRight != null) {
                id = R.id.tv_mock_test_subTitle;
                AppCompatTextView tvMockTestSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                if (tvMockTestSubtitle != null) {
                  id = R.id.tv_mock_test_title;
                  AppCompatTextView tvMockTestTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                  if (tvMockTestTitle != null) {
                    id = R.id.tv_mock_test_wrong;
                    AppCompatTextView tvMockTestWrong = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (tvMockTestWrong != null) {
                      // Argument order matches the constructor, so tvLevel lands in level and the
                      // remaining texts fill reward, right, subtitle, title and wrong in turn.
                      return new MockTestCardBinding((RelativeLayout) root, iconStatus, llMockTestRewardLayout, llMockTestRightLayout, tvLevel, tvMockTestReward, tvMockTestRight, tvMockTestSubtitle, tvMockTestTitle, tvMockTestWrong);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first null; for example, if tv_mock_test_subTitle is absent, the message
    // names that ID and none of the later lookups run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The level text of the card (tv_level). */
  public final AppCompatTextView level;
}
