/*
 * Contract for receiving a DiscussForumFragment through a single onAttach call.
 */
package app.discuss2;

public interface DiscussCallback {
    void onAttach(DiscussForumFragment page);
}
