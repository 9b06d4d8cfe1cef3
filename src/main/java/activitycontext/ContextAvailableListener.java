package activitycontext;

import androidx.activity.contextaware.OnContextAvailableListener;

/** A name the Hilt activity bases use for androidx OnContextAvailableListener. */
public interface ContextAvailableListener extends OnContextAvailableListener {
}
