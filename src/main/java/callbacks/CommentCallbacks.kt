package callbacks

/** What a list of comments tells its host; a post's one-comment preview asks nothing of it. */
interface CommentCallbacks
