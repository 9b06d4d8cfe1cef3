package app.bundle

import app.fragment.injected.StageChatFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The stage chat's poll (kind 5: the target is a StageChatFragment): asks the chat model's
 * messages url for new messages; the answer arrives in the view model's newChatMessages. With no
 * chat model nothing is asked.
 */
class PollRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as StageChatFragment
        val chat = LargeDataHandler.getInstance()?.ivsChatModel ?: return
        fragment.viewModel.callgetChatUrl(chat.getChatsUrl, emptyMap())
    }
}
