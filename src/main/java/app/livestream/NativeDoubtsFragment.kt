/*
 * Shows the live stream's doubts as a chat list with a text box and a send icon. The list starts
 * from the doubts cached in LargeDataHandler and is then kept current from three view-model
 * streams: results of sending a doubt, polled new messages and keyboard height. doubts is the
 * shared list that the adapter is built over; sends append to it, while polled updates replace its
 * contents and also refresh the cache. The adapter is created lazily, on the first non-empty
 * cache, successful send or non-empty poll, and the empty-state layout is hidden at that point.
 */
package app.livestream

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.observe
import androidx.viewbinding.ViewBindings
import app.dialogs.RecyclerTouchListener
import app.dialogs.SnackbarUtils
import app.player.DoubtsAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import app.binding.FragmentNativeDoubtsBinding
import app.clicks2.ClickHandler

class NativeDoubtsFragment : InjectableFragmentC<FragmentNativeDoubtsBinding, PlayerViewModel>() {
    /**
     * Stays null until there is a list to show; every handler checks this to choose between
     * building a new adapter and notifying the existing one.
     */
    var doubtsAdapter: DoubtsAdapter? = null
    var visibleOnScreen = true
    /**
     * Backing list handed to each new DoubtsAdapter, so entries appended here appear once the
     * adapter is notified.
     */
    var doubts: MutableList<PlayerDoubtsModel> = ArrayList()

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    // visibleOnScreen starts true and is never changed in this class.
    override val isActivityScope: Boolean
        get() = visibleOnScreen

    // Binds the inflated layout's views; fails naming the first required view that is missing.
    override fun inflateBinding(): FragmentNativeDoubtsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_native_doubts, null, false)
        // missingId is moved forward before each lookup, so a failure names the first view that
        // could not be found.
        var missingId = R.id.et_doubt
        val etDoubt = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_doubt)
        if (etDoubt != null) {
            missingId = R.id.iv_send
            val ivSend = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_send)
            if (ivSend != null) {
                missingId = R.id.rl_chat_layout
                val rlChatLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_chat_layout)
                if (rlChatLayout != null) {
                    missingId = R.id.rl_no_doubts_layout
                    val rlNoDoubtsLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_doubts_layout)
                    if (rlNoDoubtsLayout != null) {
                        // The root RelativeLayout is passed twice to the binding, as its root and
                        // again as its sixth argument.
                        val root = view as RelativeLayout
                        missingId = R.id.rv_doubts_list
                        val rvDoubtsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_doubts_list)
                        if (rvDoubtsList != null) {
                            missingId = R.id.shadow
                            val shadow = ViewBindings.findChildViewById<View>(view, R.id.shadow)
                            if (shadow != null) {
                                return FragmentNativeDoubtsBinding(
                                    root,
                                    etDoubt,
                                    ivSend,
                                    rlChatLayout,
                                    rlNoDoubtsLayout,
                                    root,
                                    rvDoubtsList,
                                    shadow
                                )
                            }
                        }
                    }
                }
            }
        }
        // Converts the stored id to its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // A null cache leaves both layouts with the visibility set in the XML; an empty one shows
        // the no-doubts layout instead of the list.
        val nativePlayerDoubtsList = LargeDataHandler.getInstance()?.nativePlayerDoubtsList
        if (nativePlayerDoubtsList != null) {
            if (nativePlayerDoubtsList.isEmpty()) {
                binding.rlNoDoubtsLayout.visibility = View.VISIBLE
                binding.rvDoubtsList.visibility = View.GONE
            } else {
                binding.rlNoDoubtsLayout.visibility = View.GONE
                binding.rvDoubtsList.visibility = View.VISIBLE
                // Clearing first keeps entries from piling up if this runs again on the same
                // fragment instance.
                doubts.clear()
                doubts.addAll(nativePlayerDoubtsList)
                // requireArguments throws when the fragment was created without arguments, so an
                // isPremiere flag must be supplied by whoever opens it.
                val isPremiere = requireArguments().getBoolean("isPremiere")
                doubtsAdapter = DoubtsAdapter(requireActivity(), doubts, isPremiere)
                binding.rvDoubtsList.adapter = doubtsAdapter
                binding.rvDoubtsList.scrollToPosition(doubtsAdapter!!.itemCount)
            }
        }
        binding.ivSend.setOnClickListener(ClickHandler(this, 10))
        binding.rvDoubtsList.addOnItemTouchListener(
            RecyclerTouchListener(
                requireContext(),
                binding.rvDoubtsList,
                object : RecyclerTouchListener.RecyclerClickListener {
                    // Tapping any row only closes the keyboard that was opened from the doubt box;
                    // long presses are ignored.
                    override fun onItemClick(view: View, position: Int) {
                        SnackbarUtils.hideKeyboard(binding.etDoubt)
                    }

                    override fun onItemLongClick(view: View, position: Int) {}
                })
        )
    }

    override fun initListeners() {
        // Each stream is routed to one handler; the response handlers return early once the
        // fragment is detached.
        observe(viewModel.nativeSuccess, ::handleAddDoubtsResponse)
        observe(viewModel.newChatMessages, ::handleGetNewMessagesResponse)
        observe(viewModel.keyboardStatus, ::handleKeyboard)
    }

    override fun initViews() {
        val linearLayoutManagerForVideo = LinearLayoutManager(requireContext())
        // Stacking from the end keeps the newest doubts at the bottom, next to the input box.
        linearLayoutManagerForVideo.setStackFromEnd(true)
        binding.rvDoubtsList.setLayoutManager(linearLayoutManagerForVideo)
    }

    /**
     * Acts only when status equals "success", ignoring case. The input is cleared even when
     * content is null, but an entry is added only for non-null content. Example: with 4 doubts and
     * an adapter already set, a successful send adds a fifth entry, the adapter is notified and
     * the list scrolls to index 4.
     */
    fun handleAddDoubtResult(response: NativeSuccessModel, content: String?) {
        if (response.status.equals("success", ignoreCase = true)) {
            binding.etDoubt.setText("")
            if (doubtsAdapter == null) {
                binding.rlNoDoubtsLayout.visibility = View.GONE
                binding.rvDoubtsList.visibility = View.VISIBLE
                if (content != null) {
                    val model = PlayerDoubtsModel()
                    model.content = content
                    doubts.add(model)
                }
                val isPremiere = requireArguments().getBoolean("isPremiere")
                doubtsAdapter = DoubtsAdapter(requireActivity(), doubts, isPremiere)
                binding.rvDoubtsList.adapter = doubtsAdapter
                binding.rvDoubtsList.scrollToPosition(doubts.size - 1)
            } else if (content != null) {
                val model = PlayerDoubtsModel()
                model.content = content
                doubts.add(model)
                doubtsAdapter?.apply {
                    // Points the adapter back at doubts, because a polled update may have left it
                    // holding the server's own list.
                    doubtsList = doubts
                    notifyDataSetChanged()
                }
                binding.rvDoubtsList.scrollToPosition(doubts.size - 1)
            }
        }
    }

    /**
     * Loading is ignored, DataError shows a toast, and a SuccessInstance whose body unwraps to a
     * result is passed on with instanceIdentifier as the text of the new doubt. Any exception is
     * printed and swallowed.
     */
    private fun handleAddDoubtsResponse(response: Resource<*>) {
        try {
            if (!isAdded) return
            if (response is Resource.Loading<*>) {
            } else if (response is Resource.SuccessInstance<*>) {
                (response.data as NativeSuccessModelResponse?)?.nativeSuccessModelResponse?.let {
                    handleAddDoubtResult(it, response.instanceIdentifier)
                }
            } else if (response is Resource.DataError<*>) {
                Toast.makeText(requireActivity(), "Please try again later!", Toast.LENGTH_SHORT)
                    .show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies a polled update only when it carries a non-empty doubtstate and the cached live
     * stream data already has a doubtstate. The new state is then stored, the cached doubt list is
     * replaced by the server list, and doubts is refilled from it. A response with no doubts list
     * still updates the stored state but leaves the list untouched.
     */
    private fun handleGetNewMessagesResponse(response: Resource<*>) {
        try {
            if (!isAdded) return
            if (response is Resource.Loading<*>) {
            } else if (response is Resource.Success<*>) {
                (response.data as PlayerNewMessagesResponse?)?.playerNewMessagesResponse?.let {
                    val doubtstate = it.doubtstate
                    if (doubtstate != null) {
                        val liveStreamData = LargeDataHandler.getInstance()?.playerModel?.liveStreamData
                        if (liveStreamData != null) {
                            if (liveStreamData.doubtstate != null && doubtstate.length > 0) {
                                LargeDataHandler.getInstance()
                                    ?.playerModel?.liveStreamData?.doubtstate = doubtstate
                                val doubtsList =
                                    response.data.playerNewMessagesResponse.doubts
                                if (doubtsList != null) {
                                    LargeDataHandler.getInstance()?.nativePlayerDoubtsList =
                                        doubtsList as MutableList<PlayerDoubtsModel>
                                    // Captured before clearing, so that it marks the index of the
                                    // first entry that was not on screen before this update.
                                    var previousSize = doubts.size
                                    doubts.clear()
                                    doubts.addAll(doubtsList)
                                    if (doubtsAdapter != null) {
                                        // The adapter now holds the server list itself, while
                                        // doubts holds a copy. With no adapter yet, one is made
                                        // over doubts once it has entries.
                                        doubtsAdapter!!.doubtsList = doubtsList
                                        doubtsAdapter!!.notifyDataSetChanged()
                                    } else if (doubts.isNotEmpty()) {
                                        binding.rlNoDoubtsLayout.visibility = View.GONE
                                        binding.rvDoubtsList.visibility = View.VISIBLE
                                        val isPremiere = requireArguments().getBoolean("isPremiere")
                                        doubtsAdapter = DoubtsAdapter(requireActivity(), doubts, isPremiere)
                                        binding.rvDoubtsList.adapter = doubtsAdapter
                                    }
                                    try {
                                        // Posting to the main looper 100 ms later gives the
                                        // RecyclerView time to lay out the new items before
                                        // visible positions are read.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            try {
                                                val lastCompletelyVisibleItemPosition =
                                                    (binding.rvDoubtsList.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition()
                                                // Auto-scrolls only when the user is near the
                                                // bottom. Example: 20 doubts with index 17 last
                                                // fully visible gives 3, so the list scrolls to
                                                // previousSize; with index 10 it gives 10 and the
                                                // list stays put. If no item is fully visible the
                                                // position is -1, which gives 21, so no scroll
                                                // happens.
                                                if (doubtsList.size - lastCompletelyVisibleItemPosition <= 3) binding.rvDoubtsList.smoothScrollToPosition(
                                                    previousSize
                                                )
                                            } catch (e: Exception) {
                                            }
                                        }, 100)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (response is Resource.DataError<*>) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lifts the input bar, list and shadow by the keyboard height so that they sit above it; for
     * example, 800 px moves each view to translationY -800. A height of 0 puts all three back in
     * place.
     */
    private fun handleKeyboard(keyboardStatus: KeyboardStatus) {
        try {
            if (keyboardStatus.keyboardHeightInPx != 0) {
                binding.rlChatLayout.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.rvDoubtsList.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.shadow.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
            } else {
                binding.rlChatLayout.translationY = 0F
                binding.rvDoubtsList.translationY = 0F
                binding.shadow.translationY = 0F
            }
        } catch (e: Exception) {
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
