package g7;

import com.google.android.gms.tasks.OnFailureListener;

/** The update-info task's failure listener: a failed update check is printed and dropped. */
public final class TaskFailureListener implements OnFailureListener {
    public static final TaskFailureListener DEFAULT = new TaskFailureListener();

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
