/*
 * Validates and submits a new discussion post when the submit button is clicked. It first hides
 * the keyboard. In result mode it submits at once. Otherwise it checks that the post has a message
 * or an image, that an MCQ has at least two non-blank options and a chosen answer, and that any
 * picked image has finished uploading. Validation messages go to a Snackbar or a Toast, depending
 * on the flag given at construction. A picked image without an uploaded path opens a Retry/Remove
 * dialog instead of submitting.
 */
package app.discuss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import app.dialogs.AppConstants;
import in.quaralix.prep.R;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class SubmitPostClickListener implements View.OnClickListener {
    public final CreatePostBase post;
    /**
     * True shows messages as Snackbars anchored on the clicked view; false shows Toasts against
     * the post screen.
     */
    public final boolean useSnackbar;

    public SubmitPostClickListener(CreatePostBase createPostBase, boolean z) {
        this.post = createPostBase;
        this.useSnackbar = z;
    }

    @Override
    public final void onClick(View view) {
        CreatePostBase post = this.post;
        boolean useSnackbar = this.useSnackbar;
        post.hideKeyboard(post, view);
        // In result mode the post is submitted directly, with no message, option or upload
        // checks.
        if (post.isResultMode) {
            post.submitPost();
        } else if (!post.hasImage && post.messageInput.getText().toString().trim().isEmpty()) {
            if (useSnackbar) {
                Snackbar.make(view, "Please fill in your message or image to be posted.", 0).show();
            } else {
                Toast.makeText(post, "Please fill in your message or image to be posted.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (post.isMcq) {
                // Count the options that contain text
                int filledOptions = 0;
                for (int index = 0; index < post.options.size(); index++) {
                    // An option counts only if it is non-empty after trimming. For example,
                    // options "A", "  ", "" and "B" give a count of 2, which passes.
                    if (!post.options.get(index).isEmpty()) {
                        String option = post.options.get(index);
                        if (!option.trim().isEmpty()) {
                            option.replaceAll(",", "&#44");
                            filledOptions++;
                        }
                    }
                }
                // An MCQ needs at least two filled options and a chosen answer. A
                // selectedAnswer of -1 means nothing is chosen; 999 ("not sure") passes.
                if (filledOptions == 0) {
                    if (useSnackbar) {
                        Snackbar.make(view, "Options can not be empty in MCQ", 0).show();
                        return;
                    }
                    Toast.makeText(post, "Options can not be empty in MCQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (filledOptions == 1) {
                    if (useSnackbar) {
                        Snackbar.make(view, "Can not have a single option in MCQ", 0).show();
                        return;
                    }
                    Toast.makeText(post, "Can not have a single option in MCQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (post.selectedAnswer == -1) {
                    if (useSnackbar) {
                        Snackbar.make(view, "Select either the correct answer or the checkbox if you are not sure.", 0).show();
                        return;
                    }
                    Toast.makeText(post, "Select either the correct answer or the checkbox if you are not sure.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The picked bitmap is held on the shared data handler. When one exists,
            // uploadedImagePath must be set before the post is sent.
            if (LargeDataHandler.getInstance().getMDiscussPostBitmap() != null) {
                if (post.uploadedImagePath != null) {
                    // Both submit paths below set pendingRequest to 13 first; the result-mode path
                    // does not set it.
                    post.pendingRequest = 13;
                    post.submitPost();
                } else {
                    AppConstants appConstants = AppConstants.INSTANCE;
                    SharedPreferences sharedPreferences = post.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    AlertDialog.Builder builder;
                    // The dialog theme follows the LoginPref night-mode flag, and defaults to the
                    // day style when the flag is unset.
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        builder = new AlertDialog.Builder(post, R.style.MyDialogStyle);
                    } else {
                        builder = new AlertDialog.Builder(post, R.style.MyDialogStyleNightMode);
                    }
                    builder.setMessage("Image was not uploaded successfully. Would you like to retry or remove image ?");
                    builder.setPositiveButton("Retry", new RetryUploadListener(post));
                    builder.setNegativeButton("Remove", new RemoveImageListener(post));
                    builder.show();
                }
            } else {
                post.pendingRequest = 13;
                post.submitPost();
            }
        }
    }
}
