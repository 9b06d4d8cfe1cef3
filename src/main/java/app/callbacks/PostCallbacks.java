package app.callbacks;

/** What a poll's option list is handed to vote through (see PostFeedAdapter.PostPollListener). */
public interface PostCallbacks {
}
