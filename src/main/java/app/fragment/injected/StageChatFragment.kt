/*
 * A live chat panel inside a fragment. It builds its view binding by hand, fills the message list
 * from the chat model held by LargeDataHandler, and starts a timer that posts PollRunnable to the
 * main thread at the model's polling interval. Message lists that arrive through the view model's
 * LiveData go to handleMessages. That method either creates the ChatAdapter or appends to
 * chatMessages, which is the same list the adapter displays. Keyboard height updates shift the
 * header, list and divider upward. The scroll listener and scroll calls depend on the
 * LinearLayoutManager installed in initViews.
 */
package app.fragment.injected

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SearchPanelBinding
import app.bundle.PollRunnable
import app.clicks2.DialogClickListener
import app.clicks2.ScreenClickListener
import app.jalrinia.AppContainer
import app.dialogs.RecyclerTouchListener
import app.dialogs.SnackbarUtils
import app.player.ChatAdapter
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.videocall.models.StageChatOpen
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.views.MaterialLetterIcon
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Binds the fragment_stage_chat views into SearchPanelBinding and uses PlayerViewModel, as
 * returned by getViewModelClass.
 */
class StageChatFragment : InjectedFragment<SearchPanelBinding, PlayerViewModel>() {

    /**
     * Stays null until a non-empty message list arrives. handleMessages uses that null to choose
     * between building the adapter and appending to it.
     */
    @JvmField var chatAdapter: ChatAdapter? = null
    private var pollingTimer: Timer? = null
    private var colors: IntArray? = null
    private var autoScroll = true
    /**
     * This exact list object is handed to ChatAdapter, so every add or remove must be followed by
     * a matching notify call, or the adapter's positions drift from the data.
     */
    @JvmField var chatMessages: MutableList<PlayerChatMessageItem> = mutableListOf()
    /**
     * Refilled with the same items as chatMessages on each full load, but left unchanged when
     * later batches are appended.
     */
    private var allMessages: MutableList<PlayerChatMessageItem> = mutableListOf()
    /**
     * Starts as "Me" and is replaced in initObservers by getUserName, which also falls back to
     * "Me".
     */
    @JvmField var userName: String = "Me"
    /**
     * Bound to the main looper so work triggered from the Timer's background thread runs on the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    /**
     * Returns autoScroll, which starts true and is never reassigned in this class.
     */
    fun shouldUseActivityViewModel(): Boolean {
        return autoScroll
    }

    // Inflates the layout and fails with the name of the first missing child view.
    override fun inflateBinding(): SearchPanelBinding {
        // Inflated with no parent. The root is later cast to RelativeLayout and passed into two
        // binding slots.
        val view = layoutInflater.inflate(R.layout.fragment_stage_chat, null, false)
        // Always holds the id currently being looked up, so when any lookup returns null, the code
        // after the nested checks reports exactly that id.
        var missingId = R.id.et_chat
        val etChat = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId)
        if (etChat != null) {
            missingId = R.id.fab_chat
            val fabChat = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId)
            if (fabChat != null) {
                missingId = R.id.iv_add_chat_icon
                val ivAddChatIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (ivAddChatIcon != null) {
                    missingId = R.id.iv_send
                    val ivSend = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (ivSend != null) {
                        missingId = R.id.mli_user_image
                        val mliUserImage = ViewBindings.findChildViewById<MaterialLetterIcon>(view, missingId)
                        if (mliUserImage != null) {
                            missingId = R.id.rl_chat_layout
                            val rlChatLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                            if (rlChatLayout != null) {
                                missingId = R.id.rl_no_chats_layout
                                val rlNoChatsLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
                                if (rlNoChatsLayout != null) {
                                    val rootLayout = view as RelativeLayout
                                    missingId = R.id.rv_chat_list
                                    val rvChatList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                    if (rvChatList != null) {
                                        missingId = R.id.shadow
                                        val shadow = ViewBindings.findChildViewById<View>(view, missingId)
                                        if (shadow != null) {
                                            missingId = R.id.tv_no_chats
                                            val tvNoChats = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                            if (tvNoChats != null) {
                                                return SearchPanelBinding(rootLayout, etChat, fabChat,
                                                    ivAddChatIcon, ivSend, mliUserImage, rlChatLayout,
                                                    rlNoChatsLayout, rootLayout, rvChatList, shadow, tvNoChats)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rv_chat_list is absent, missingId is R.id.rv_chat_list and the message
        // carries that resource's full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer stops further polling ticks once the view is gone.
        pollingTimer?.cancel()
    }

    override fun initObservers() {
        try {
            // Palette used to colour the user's letter avatar.
            colors = requireActivity().resources.getIntArray(R.array.colors)
            val nameUser = getUserName()
            userName = nameUser
            if (userName != null) {
                binding.searchInput.hint = "Chat publically as $userName..."
                val firstLetter = userName.substring(0, 1)
                // The colour index is abs(hashCode) % palette size, so a given letter always gets
                // the same colour. For "A", hashCode 65 with an 8-colour palette gives index 1.
                binding.letterIcon.setShapeColor(colors!![abs(firstLetter.hashCode()) % colors!!.size])
                binding.letterIcon.setLetter(firstLetter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Seeds the list from the shared chat model. An empty message list shows the footer, hides
        // the list and hides the scroll button.
        val response = LargeDataHandler.getInstance()?.ivsChatModel
        if (response != null) {
            val chatMessageDtoResponse = response.messages
            if (chatMessageDtoResponse != null) {
                if (chatMessageDtoResponse.isEmpty()) {
                    binding.footer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.fab.hide()
                } else {
                    binding.footer.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    allMessages.clear()
                    chatMessages.clear()

                    // toList gives each field its own list object holding the same items, so later
                    // appends to chatMessages leave allMessages alone.
                    allMessages.addAll(chatMessageDtoResponse.toList())
                    chatMessages.addAll(chatMessageDtoResponse.toList())

                    chatAdapter = ChatAdapter(requireContext(), chatMessages)
                    binding.recyclerView.adapter = chatAdapter
                    // Opens at the newest message.
                    binding.recyclerView.scrollToPosition(chatMessages.size - 1)
                }
            }
        }

        binding.avatar.setOnClickListener(DialogClickListener(this, 13))

        // Polls for new messages on the main thread at the interval given by the chat model.
        val response2 = LargeDataHandler.getInstance()?.ivsChatModel
        if (response2 != null) {
            // pollingInterval serves as both the first delay and the repeat period in
            // milliseconds. A value of 3000 fires after 3 s and then roughly every 3 s.
            val pollingInterval = response2.pollingInterval
            pollingTimer = Timer()
            pollingTimer?.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        // run executes on the Timer's own thread, so the work is posted to
                        // mainHandler rather than touching views here.
                        mainHandler.post(PollRunnable(this@StageChatFragment, 5))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, pollingInterval.toLong(), pollingInterval.toLong())
        }

        // Shows the jump button whenever the last item is not visible. With 20 items and last
        // visible index 15, 15 < 19 shows it; at index 19 it hides.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = binding.recyclerView.layoutManager as
                        LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition < binding.recyclerView.adapter!!.itemCount - 1) {
                    binding.fab.show()
                } else {
                    binding.fab.hide()
                }
            }
        })

        binding.fab.setOnClickListener(ScreenClickListener(this, 10))

        // Tapping a row only hides the keyboard; long presses do nothing.
        binding.recyclerView.addOnItemTouchListener(RecyclerTouchListener(context,
            binding.recyclerView, object : RecyclerTouchListener.RecyclerClickListener {
                override fun onItemClick(view: View, position: Int) {
                    SnackbarUtils.hideKeyboard(binding.searchInput)
                }

                override fun onItemLongClick(view: View, position: Int) {

                }
            }))
    }

    override fun initListeners() {
        // The full-list stream passes isInitialLoad true and the new-messages stream passes false.
        // This flag decides whether handleMessages drops the last held message before appending.
        viewModel.chatMessages.observe(this) { messagesState ->
            handleMessages(messagesState, true)
        }
        viewModel.newChatMessages.observe(this) { messagesState ->
            handleMessages(messagesState, false)
        }


        viewModel.keyboardStatus.observe(this) { keyboardState ->
            try {
                // A non-zero height lifts the three views by that many pixels. A 600 px keyboard
                // sets translationY to -600f, and a height of 0 resets them to 0f.
                if (keyboardState.keyboardHeightInPx != 0) {
                    binding.header.translationY = -keyboardState.keyboardHeightInPx.toFloat()
                    binding.recyclerView.translationY = -keyboardState.keyboardHeightInPx.toFloat()
                    binding.divider.translationY = -keyboardState.keyboardHeightInPx.toFloat()
                } else {
                    binding.header.translationY = 0f
                    binding.recyclerView.translationY = 0f
                    binding.divider.translationY = 0f
                }
            }  catch (e: Exception) {}
        }
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        // Stacking from the end keeps a short list pinned to the bottom, next to the input.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        // Glide shows the placeholder while loading and if loading fails.
        Glide.with(requireContext()).load(requireContext().getDrawable(R.drawable.ic_say_hi))
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder).into(binding.clearIcon)
    }

    private fun getUserName(): String {
        // Reads the stored display name first. If it is blank, it falls back to the text before
        // the first "@" of the stored email.
        val sharedPreferences = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        var username = sharedPreferences.getString("name", "")
        if (username!!.isBlank()) {
            val pref2 = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor2 = pref2.edit()
            username = pref2.getString("email", "")
            // An email beginning with "@" yields an empty part here, which the blank check below
            // turns into "Me".
            if (username!!.contains("@")) {
                username = username.split("@")[0]
            }
        }
        return if (username == null || username.isBlank()) {
            "Me"
        } else {
            username
        }
    }

    private fun handleMessages(
        messagesState: Resource<PlayerNewMessagesResponse>,
        isInitialLoad: Boolean,
    ) {
        try {
            // Returns early when the fragment is not attached, because the code below needs
            // binding and requireContext.
            if (!isAdded) {
                return
            }
            when (messagesState) {
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    val response = messagesState.data
                    if (response != null) {
                        val session = response.playerNewMessagesResponse?.session
                        // A session value of 1 closes the host activity. The rest of this method
                        // still runs afterwards.
                        if (session == 1) {
                            activity?.finish()
                        }
                    }

                    val response2 = messagesState.data
                    if (response2 != null) {
                        // The shared model's state is overwritten only when both the incoming
                        // state and the model's current state are non-null.
                        val state = response2.playerNewMessagesResponse?.state
                        if (state != null) {
                            if (LargeDataHandler.getInstance() != null) {
                                if (LargeDataHandler.getInstance()?.ivsChatModel != null) {
                                    if (LargeDataHandler.getInstance()?.ivsChatModel?.state != null) {
                                        LargeDataHandler.getInstance()?.ivsChatModel?.state = state
                                    }
                                }
                            }
                        }
                    }


                    // This local shadows the field of the same name, which is why the field is
                    // reached through this@StageChatFragment below.
                    val chatMessages = messagesState.data?.playerNewMessagesResponse?.newMessages
                    if (!chatMessages.isNullOrEmpty()) {

                        try {
                            // emit is a suspending call, so it runs in a coroutine. One
                            // StageChatOpen event is sent for each non-empty batch.
                            GlobalScope.launch {
                                val stageChatOpen = StageChatOpen()
                                AppContainer.eventFlow.emit(stageChatOpen)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The first batch seen without an adapter is handled like the initial
                        // seeding: both lists are replaced and a fresh adapter is attached.
                        if (chatAdapter == null) {
                            binding.footer.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            allMessages.clear()
                            this@StageChatFragment.chatMessages.clear()

                            allMessages.addAll(chatMessages.toList())
                            this@StageChatFragment.chatMessages.addAll(chatMessages.toList())

                            chatAdapter = ChatAdapter(requireContext(), this@StageChatFragment.chatMessages)
                            binding.recyclerView.adapter = chatAdapter
                            binding.recyclerView.scrollToPosition(this@StageChatFragment.chatMessages.size - 1)
                        } else {
                            // The old size is where the appended batch begins, unless the last held
                            // message is dropped first.
                            val newMessageStartPosition = this@StageChatFragment.chatMessages.size
                            // For the full-list stream, the last held message is dropped first.
                            // With 10 held and a batch of 4, index 9 is removed, giving 9 items,
                            // then 13 after the append.
                            if (isInitialLoad) {
                                this@StageChatFragment.chatMessages.removeAt(newMessageStartPosition - 1)
                                chatAdapter?.notifyItemRemoved(newMessageStartPosition - 1)
                            }

                            this@StageChatFragment.chatMessages.addAll(chatMessages)

                            // The start is computed after appending as size minus batch size. That
                            // is 13 - 4 = 9 after a removal, or 14 - 4 = 10 without one, which
                            // matches where the batch landed in either case.
                            chatAdapter?.notifyItemRangeInserted(this@StageChatFragment.chatMessages.size - chatMessages.size,
                                chatMessages.size)
                            // Always jumps to the newest message, even when the user has scrolled
                            // up.
                            binding.recyclerView.scrollToPosition(this@StageChatFragment.chatMessages.size - 1)
                        }
                    }
                }
                is Resource.DataError -> {

                }
                else -> {

                }
            }
        } catch (e: Exception) {
            // Any failure in handling a response is printed and dropped, so the list keeps its
            // previous contents.
            e.printStackTrace()
        }
    }

    companion object {
        /** The unused default the clicks2 dispatchers read. */
        const val DEFAULT_POSITION = 0
    }
}
