package app.discuss2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Submit button of the forum page's report/block dialog: sends the tapped reason, the typed text
 * and the action for the post's author, then closes the dialog. Without a reason nothing is sent.
 */
public final class SubmitOptionListener implements View.OnClickListener {
    public final DiscussForumFragment owner;
    /** One-element holder the reason list writes the tapped reason into. */
    public final String[] selectedReason;
    public final String postId;
    public final int postIndex;
    public final String authorId;
    public final String actionType;
    public final EditText reasonInput;
    public final AlertDialog dialog;

    public SubmitOptionListener(DiscussForumFragment owner, String[] selectedReason, String postId, int postIndex,
                                String authorId, String actionType, EditText reasonInput, AlertDialog dialog) {
        this.owner = owner;
        this.selectedReason = selectedReason;
        this.postId = postId;
        this.postIndex = postIndex;
        this.authorId = authorId;
        this.actionType = actionType;
        this.reasonInput = reasonInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String reason = selectedReason[0];
        if (reason == null || reason.trim().isEmpty()) {
            Toast.makeText(owner.requireContext(), "Please select an option", Toast.LENGTH_SHORT).show();
            return;
        }
        owner.submitUserAction(authorId, reason, actionType, reasonInput.getText().toString());
        dialog.dismiss();
    }
}
