/*
 * Shows a live session's chat in a RecyclerView and lets the user send from an input bar with a
 * letter avatar. The list is first seeded from items held by LargeDataHandler, then extended by
 * messages from the PlayerViewModel. chatItems is the same list instance that ChatAdapter renders,
 * so every in-place change is followed by the matching notify call. initObservers also tracks the
 * scroll position to show or hide the jump-down button. Keyboard-height updates move the input
 * bar, the list and the shadow up together.
 */
package app.livestream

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
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.binding.FragmentNativeChatBinding
import app.dialogs.RecyclerTouchListener
import app.dialogs.SnackbarUtils
import extensions.observe
import app.mitaza.ClickDispatcher
import app.player.ChatAdapter
import app.ui.events.ClickHandler
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.views.MaterialLetterIcon

class PlayerChatFragment : InjectableFragmentB<FragmentNativeChatBinding, PlayerViewModel>() {

    companion object {

        const val DEFAULT_POSITION = 0
    }


    /**
     * Loaded in initObservers and indexed by the hash of the user's first letter; it is lateinit,
     * so reading it before then throws.
     */
    private lateinit var shapeColors: IntArray
    /**
     * Stays null until updateChatList first runs; handleNewMessages uses null to choose between
     * building a fresh list and appending to the current one.
     */
    @JvmField var chatAdapter: ChatAdapter? = null
    /**
     * Handed directly to ChatAdapter, so any add or remove here must be reported to the adapter or
     * the rows go out of sync.
     */
    @JvmField val chatItems: MutableList<PlayerChatMessageItem> = mutableListOf()
    private val chatItemsBackup: MutableList<PlayerChatMessageItem> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced in initObservers by loadUserName, which itself falls back to "Me" when nothing
     * usable is stored.
     */
    @JvmField var userName: String? = "Me"
    private var chatEnabled = true

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java


    /**
     * Reports chatEnabled, which starts true and is not reassigned in this class.
     */
    override val isActivityScope: Boolean
        get() = chatEnabled

    override fun inflateBinding(): FragmentNativeChatBinding {
        // Inflated without a parent; the views are then looked up one by one below.
        val view = layoutInflater.inflate(R.layout.fragment_native_chat, null, false)
        // bind every required child view; if one is missing, report its id
        var missingId = R.id.et_chat
        val etChat = ViewBindings.findChildViewById(view, R.id.et_chat) as AppCompatEditText?
        if (etChat != null) {
            missingId = R.id.fab_chat
            val fabChat = ViewBindings.findChildViewById(view, R.id.fab_chat) as FloatingActionButton?
            if (fabChat != null) {
                missingId = R.id.iv_add_chat_icon
                val ivAddChatIcon =
                    ViewBindings.findChildViewById(view, R.id.iv_add_chat_icon) as AppCompatImageView?
                if (ivAddChatIcon != null) {
                    missingId = R.id.iv_send
                    val ivSend = ViewBindings.findChildViewById(view, R.id.iv_send) as ImageView?
                    if (ivSend != null) {
                        missingId = R.id.mli_user_image
                        val mliUserImage =
                            ViewBindings.findChildViewById(view, R.id.mli_user_image) as MaterialLetterIcon?
                        if (mliUserImage != null) {
                            missingId = R.id.rl_chat_layout
                            val rlChatLayout =
                                ViewBindings.findChildViewById(view, R.id.rl_chat_layout) as RelativeLayout?
                            if (rlChatLayout != null) {
                                missingId = R.id.rl_no_chats_layout
                                val rlNoChatsLayout =
                                    ViewBindings.findChildViewById(view, R.id.rl_no_chats_layout) as RelativeLayout?
                                if (rlNoChatsLayout != null) {
                                    // The root must be a RelativeLayout or this cast throws; it
                                    // fills both the binding's root slot and a later layout slot.
                                    val rootLayout = view as RelativeLayout
                                    missingId = R.id.rv_chat_list
                                    val rvChatList =
                                        ViewBindings.findChildViewById(view, R.id.rv_chat_list) as RecyclerView?
                                    if (rvChatList != null) {
                                        missingId = R.id.shadow
                                        val shadow = ViewBindings.findChildViewById<View>(view, R.id.shadow)
                                        if (shadow != null) {
                                            missingId = R.id.tv_no_chats
                                            val tvNoChats =
                                                ViewBindings.findChildViewById(view, R.id.tv_no_chats) as AppCompatTextView?
                                            if (tvNoChats != null) {
                                                return FragmentNativeChatBinding(
                                                    rootLayout, etChat, fabChat, ivAddChatIcon, ivSend,
                                                    mliUserImage, rlChatLayout, rlNoChatsLayout, rootLayout,
                                                    rvChatList, shadow, tvNoChats
                                                )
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
        // Reached only when a lookup returned null. missingId then holds that view's id, because
        // it is set before each lookup; if fab_chat is absent, the message names fab_chat.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initObservers() {
        try {
            // Any exception here, such as an empty colour array making the modulo divide by zero,
            // is printed, and the rest of the setup still runs.
            shapeColors = requireActivity().resources.getIntArray(R.array.colors)
            userName = loadUserName()
            userName?.let { userName ->
                val uName: String = userName
                binding.etChat.hint = "Chat publically as $userName..."
                // loadUserName never returns a blank string, so taking the first character is
                // safe.
                val firstName: String = uName.substring(0, 1)
                binding.mliUserImage.setShapeColor(
                    shapeColors[Math.abs(firstName.hashCode()) % shapeColors.size]
                )
                binding.mliUserImage.setLetter(firstName)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        //disable chat input if in a non live session.
        if (!requireArguments().getBoolean("isLive")) {
            binding.etChat.isEnabled = false;
            binding.rlChatLayout.visibility = View.GONE
        }
        // If the handler or its item list is null, nothing changes here; an empty list shows the
        // empty-state layout and hides the list and the button.
        LargeDataHandler.getInstance()?.nativePlayerChatItems?.let {
            if (it.isEmpty()) {
                binding.rlNoChatsLayout.visibility = View.VISIBLE;
                binding.rvChatList.visibility = View.GONE;
                binding.fabChat.hide()
            } else {
                updateChatList(it)
            }
        }

        // The send icon and the floating button (below) both get listeners built with this
        // fragment and the code 5.
        binding.ivSend.setOnClickListener(ClickHandler(this, 5))
        binding.rvChatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // The user is at the bottom when the last visible position reaches itemCount - 1.
                // With 10 items, a last visible position of 9 hides the button and 7 shows it.
                val pastVisibleItems =
                    (binding.rvChatList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val totalItems = binding.rvChatList.adapter!!.itemCount

                val hasReachedBottom: Boolean
                hasReachedBottom = pastVisibleItems >= totalItems - 1


                if (hasReachedBottom) {
                    binding.fabChat.hide()
                } else {
                    binding.fabChat.show()
                }

            }

        })
        binding.fabChat.setOnClickListener(ClickDispatcher(this, 5))

        // A tap on any row hides the soft keyboard; long presses do nothing.
        binding.rvChatList.addOnItemTouchListener(
            RecyclerTouchListener(
                requireContext(),
                binding.rvChatList, object : RecyclerTouchListener.RecyclerClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        binding.etChat.let { SnackbarUtils.hideKeyboard(it) } //hide soft keyboard
                    }

                    override fun onItemLongClick(view: View, position: Int) {}
                }
            )
        )

    }

    override fun initListeners() {
        // Messages from chatMessages drop the list's last item before appending; those from
        // newChatMessages do not.
        observe(viewModel.chatMessages) { resource -> handleNewMessages(resource, true) }
        observe(viewModel.newChatMessages) { resource -> handleNewMessages(resource, false) }
        observe(viewModel.keyboardStatus, ::handleKeyboard)

    }

    override fun initViews() {
        // stackFromEnd keeps short lists pinned to the bottom, next to the input bar.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = true
        binding.rvChatList.layoutManager = layoutManager

        // The drawable is loaded through Glide, with the placeholder shown while it loads and if
        // loading fails.
        Glide.with(requireContext()).load(requireContext().getDrawable(R.drawable.ic_say_hi))
            .placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)
            .into(binding.ivAddChatIcon)

    }

    /**
     * @param removePlaceholder set true to remove the last item in the list before appending the new messages.
     */
    private fun handleNewMessages(
        resource: Resource<PlayerNewMessagesResponse>?, removePlaceholder: Boolean
    ) {
        try {
            // Results that arrive after the fragment is detached are ignored, since binding and
            // requireContext would not be usable then.
            if (!isAdded) return
            when (resource) {
                is Resource.Success -> {

                    //save the chat state on the data handler.
                    resource.data?.playerNewMessagesResponse?.state?.let { state ->
                        if (LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.chat?.state != null)
                            // The state is copied only when the handler already holds a non-null
                            // state, so this never sets it for the first time.
                            LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.chat?.state = state
                    }

                    resource.data?.playerNewMessagesResponse?.newMessages?.let {
                        // An empty batch changes nothing, so no adapter is created for zero items.
                        if (it.isEmpty()) return@let
                        if (chatAdapter == null) {
                            //no adapter yet, create one from the new items.
                            updateChatList(it)
                        } else {
                            // Size is read before the placeholder is removed; the removal is
                            // reported at the last index and the insert at the size after removal.
                            // With 5 items, removal at 4 leaves 4, appending 3 gives 7, and the
                            // insert is reported at position 4 for 3 items.
                            val size: Int = chatItems.size
                            // With an empty list, size - 1 is -1 and removeAt throws; the outer
                            // catch prints the error and the batch is not appended.
                            if (removePlaceholder) {
                                //remove the last item.
                                chatItems.removeAt(size - 1)
                                chatAdapter?.notifyItemRemoved(size - 1)
                            }
                            //append the new messages.
                            val insertStart: Int = chatItems.size
                            chatItems.addAll(it)

                            // Only the appended range is announced, so rows already shown are not
                            // rebound.
                            chatAdapter?.notifyItemRangeInserted(insertStart, it.size)
                            binding.rvChatList.scrollToPosition(chatItems.size - 1) //show last one.
                        }
                    }

                }

                is Resource.DataError -> {
                }
                is Resource.Loading -> {
                }
                else -> {}
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call clears both lists, drops null entries and attaches a new ChatAdapter in place of
     * any earlier one, then scrolls to the newest message.
     */
    private fun updateChatList(newItems: List<PlayerChatMessageItem?>) {
        binding.rlNoChatsLayout.visibility = View.GONE;
        binding.rvChatList.visibility = View.VISIBLE;
        chatItemsBackup.clear();
        chatItems.clear();

        chatItemsBackup.addAll(newItems.filterNotNull())
        chatItems.addAll(newItems.filterNotNull())
        chatAdapter = ChatAdapter(requireContext(), chatItems)

        binding.rvChatList.setAdapter(chatAdapter)
        binding.rvChatList.scrollToPosition(chatItems.size - 1) //show last one.
    }

    private fun handleKeyboard(keyboardStatus: KeyboardStatus) {
        try {
            // A non-zero height moves all three views up by that amount, so 600 px becomes -600f;
            // zero puts them back. Exceptions are dropped without logging.
            if (keyboardStatus.keyboardHeightInPx != 0) {
                binding.rlChatLayout.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.rvChatList.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.shadow.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
            } else {
                binding.rlChatLayout.translationY = 0.toFloat()
                binding.rvChatList.translationY = 0.toFloat()
                binding.shadow.translationY = 0.toFloat()
            }
        } catch (e: Exception) {
        }
    }

    private fun loadUserName(): String? {
        // The "name" key is read first; if it is blank, the "email" key from the same preferences
        // is used instead.
        val sharedPreferences = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        var userName: String? = sharedPreferences.getString("name", "")
        //if no name, get the username before "@" and show instead of name.
        if (userName.isNullOrBlank()) {
            val emailPreferences = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            emailPreferences.edit()
            val email: String? = emailPreferences.getString("email", "")
            userName = email
            //remove the substring after '@'.
            if (email != null && email.contains("@")) {
                // Only the text before the first '@' is kept; an email that starts with '@' gives
                // an empty prefix and falls through to "Me".
                val username: String = email.split("@")[0]
                userName = username
            }
        }
        // Every blank or null result becomes "Me", so callers always get a non-blank name.
        return if (userName.isNullOrBlank()) "Me" else userName
    }

}
