/*
 * Shows a list of notes for a player screen, lets the user add a note or rewrite one, and opens a
 * tapped note in a popup. The rows are copied from the list held by the LargeDataHandler singleton
 * into the notes field that a NotesAdapter renders. Add and update requests go to PlayerViewModel,
 * and their Resource results come back through observers registered in initListeners, whose
 * success handlers change notes and notify the adapter. Editing spans several steps: a row tap
 * sets selectedPosition and isEditing, the floating button sends the edit and copies position and
 * text into editedPosition and editedContent, and onUpdateNoteSuccess later reads those copies.
 * Keyboard height updates from the view model move the input controls up by that height, and back
 * down when it is zero.
 */
package app.livestream

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.MockBinding
import app.player.NotesAdapter
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.dialogs.SnackbarUtils.hideKeyboard
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNotesModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.launch
import extensions.observe
import java.util.ArrayList

/**
 * Fragment built on InjectableFragmentD with a MockBinding assembled by hand and a PlayerViewModel
 * whose LiveData outputs drive every list change after the first load.
 */
class NativeNotesFragment : InjectableFragmentD<MockBinding, PlayerViewModel>() {
        /**
         * Holds the most recent popup so onDestroyView can close it; each showPopupOverSeekBar
         * call replaces it with a new dialog.
         */
        var popupDialog: AlertDialog? = null
        /**
         * Stays null until a non-empty first load or the first successful add; notify calls go
         * through ?. and are skipped while it is null.
         */
        private var notesAdapter: NotesAdapter? = null
        /**
         * Decides what the floating button does: true sends an update for selectedPosition, false
         * adds a new note. It is set by an edit tap and cleared by the floating button and by
         * ivSend.
         */
        @JvmField var isEditing = false
        /**
         * Nothing in this class assigns it again, so isActivityScope always returns true.
         */
        private var notesEnabled = true
        /**
         * The same list object is handed to NotesAdapter, so every add, remove or replace here
         * must be followed by a notify call or the adapter goes out of sync.
         */
        @JvmField var notes: MutableList<PlayerNotesModel> = ArrayList()
        /**
         * Index into notes of the last row tapped, for edit or view alike; -1 until then. Delete
         * success acts on this index, so it must still name the same row when the response
         * arrives.
         */
        @JvmField var selectedPosition = -1
        /**
         * Text sent with the last update. On success it is written into the row directly, because
         * no updated note is read back from the response.
         */
        @JvmField var editedContent = ""
        /**
         * Copy of selectedPosition taken when the update is sent, so taps made before the response
         * arrives do not change which row the result lands on.
         */
        private var editedPosition = -1

        override fun getViewModelClass() = PlayerViewModel::class.java

        override val isActivityScope: Boolean
                get() = notesEnabled

        /**
         * Inflates the layout with no parent, resolves each required child through requireChild,
         * and packs them into a MockBinding. A missing child id fails at once with its resource
         * name.
         */
        override fun inflateBinding(): MockBinding {
                val view = layoutInflater.inflate(R.layout.fragment_native_notes, null, false)

                // Looks up a required child view and fails with its resource name when it is absent
                fun <T : View> requireChild(id: Int): T =
                        ViewBindings.findChildViewById<T>(view, id)
                                ?: throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(id)
                                )

                val etNotes = requireChild<AppCompatEditText>(R.id.et_notes)
                val fabNotes = requireChild<FloatingActionButton>(R.id.fab_notes)
                val ivAddNoteIcon = requireChild<AppCompatImageView>(R.id.iv_add_note_icon)
                val ivDelete = requireChild<ImageView>(R.id.iv_delete)
                val ivSend = requireChild<ImageView>(R.id.iv_send)
                val rlAddNote = requireChild<RelativeLayout>(R.id.rl_add_note)
                val rlAddNotesIcon = requireChild<RelativeLayout>(R.id.rl_add_notes_icon)
                val rlMainDataLayout = requireChild<RelativeLayout>(R.id.rl_main_data_layout)
                val rlNoDataLayout = requireChild<RelativeLayout>(R.id.rl_no_data_layout)
                val rlNoteLayout = requireChild<RelativeLayout>(R.id.rl_note_layout)
                // The root itself must be a RelativeLayout, otherwise this cast throws
                // ClassCastException. It fills both the root slot and the parent-layout slot of
                // MockBinding.
                val rlParentLayout = view as RelativeLayout
                val rvNotes = requireChild<RecyclerView>(R.id.rv_notes_list)
                val shadow = requireChild<View>(R.id.shadow)

                return MockBinding(
                        rlParentLayout,
                        etNotes,
                        fabNotes,
                        ivAddNoteIcon,
                        ivDelete,
                        ivSend,
                        rlAddNote,
                        rlAddNotesIcon,
                        rlMainDataLayout,
                        rlNoDataLayout,
                        rlNoteLayout,
                        rlParentLayout,
                        rvNotes,
                        shadow
                )
        }

        /**
         * Sets a vertical list layout and loads the add-note drawable through Glide, which shows
         * the placeholder while loading and when loading fails.
         */
        override fun initViews() {
                binding.rvNotes.layoutManager = LinearLayoutManager(requireContext())

                Glide.with(requireContext())
                        .load(requireContext().getDrawable(R.drawable.ic_add_notes))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.ivAddNoteIcon)
        }

        /**
         * Reads the cached note list once. When the cache or the singleton is null, neither
         * layout's visibility is touched. An empty list shows the no-data layout, and a non-empty
         * one builds the adapter and jumps to the last row.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun initObservers() {

                val notes = LargeDataHandler.getInstance()?.nativePlayerNotesList
                if (notes != null) {
                        if (notes.isEmpty()) {
                                binding.rlMainDataLayout.visibility = View.GONE
                                binding.rlNoDataLayout.visibility = View.VISIBLE
                        } else {
                                binding.rlMainDataLayout.visibility = View.VISIBLE
                                binding.rlNoDataLayout.visibility = View.GONE
                                // Clearing first means a repeated call does not duplicate rows.
                                // Copying into this.notes means later adds and removes leave the
                                // cached list as it was.
                                this.notes.clear()
                                this.notes.addAll(notes)
                                // The callback gets isEdit and the tapped position. An edit tap
                                // loads the note into the input field, and any other tap opens the
                                // note in a popup.
                                notesAdapter = NotesAdapter(
                                        requireContext(),
                                        this.notes
                                ) { isEdit, position ->
                                        try {
                                                // Set before the branch so both paths, and a later
                                                // update or delete result, index the same row.
                                                selectedPosition = position
                                                if (isEdit) {
                                                        isEditing = true
                                                        binding.rlAddNotesIcon.visibility =
                                                                View.VISIBLE
                                                        binding.ivDelete.visibility =
                                                                View.VISIBLE

                                                        // From API 24 the mode-taking fromHtml is used,
                                                        // below it the one-argument form. toString drops the
                                                        // spans, so for example "<b>Hi</b>" shows as plain
                                                        // "Hi" in the field.
                                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                                                binding.etNotes.setText(
                                                                        Html.fromHtml(
                                                                                this.notes[selectedPosition].content,
                                                                                Html.FROM_HTML_MODE_LEGACY
                                                                        ).toString()
                                                                )
                                                        } else {
                                                                binding.etNotes.setText(
                                                                        Html.fromHtml(
                                                                                this.notes[selectedPosition].content
                                                                        ).toString()
                                                                )
                                                        }

                                                        // The button shows a close icon while editing. Each
                                                        // success handler puts the add icon back.
                                                        binding.fabNotes.setImageResource(R.drawable.ic_close_black)
                                                        // Puts the cursor after the loaded text; the field
                                                        // was just filled, so text is not null here.
                                                        binding.etNotes.setSelection(
                                                                binding.etNotes.text!!.length
                                                        )
                                                        // Also scrolls the list to its end after the short
                                                        // delay, even though a specific row was tapped.
                                                        scrollToBottomDelayed()
                                                } else {
                                                        // Only when the "isLive" argument is false does the
                                                        // list move to the tapped row. requireArguments
                                                        // throws if the fragment has no arguments; that is
                                                        // caught below, and the tap then does nothing.
                                                        if (!requireArguments().getBoolean(
                                                                        "isLive"
                                                                )
                                                        ) {
                                                                lifecycleScope.launch {
                                                                        binding.rvNotes.smoothScrollToPosition(position)
                                                                }
                                                        }
                                                        // Show the note in a popup
                                                        showPopupOverSeekBar(
                                                                this.notes[selectedPosition].content
                                                        )
                                                }
                                        } catch (e: Exception) {
                                        }
                                }

                                // Scrolls straight to the last index, which is at least 0 here
                                // because the list was checked to be non-empty.
                                binding.rvNotes.adapter = notesAdapter
                                binding.rvNotes.scrollToPosition(
                                        this.notes.size - 1
                                )
                        }
                }

                // Text that is empty or only whitespace, such as "   ", just sets an error on the
                // field. Otherwise edit mode sends an update and leaves the field filled until the
                // success handler clears it, while add mode clears the field before sending.
                binding.fabNotes.setOnClickListener { view: View ->
                        if (binding.etNotes.text.toString().isBlank()) {
                                binding.etNotes.error = "Enter a note"
                        } else {
                                val text = binding.etNotes.text.toString()
                                if (isEditing) {
                                        isEditing = false
                                        editedContent = text
                                        // Snapshot taken before the request so the update result
                                        // still targets this row if selectedPosition changes.
                                        editedPosition = selectedPosition
                                        updateNote(selectedPosition, text)
                                } else {
                                        binding.etNotes.setText("")
                                        addNote(text)
                                }
                        }
                }

                // Tapping the note area shows the input row and the floating button again.
                binding.rlNoteLayout.setOnClickListener { view ->
                        binding.rlAddNotesIcon.visibility = View.VISIBLE
                        binding.fabNotes.visibility = View.VISIBLE
                }

                // Leaves edit mode and empties the field; no request is made here.
                binding.ivSend.setOnClickListener {
                        isEditing = false
                        binding.etNotes.setText("")
                }

                // Hides the input row and the floating button; the list and the server are not
                // touched here.
                binding.ivDelete.setOnClickListener {
                        binding.rlAddNotesIcon.visibility = View.GONE
                        binding.fabNotes.visibility = View.GONE

                }

        }

    /**
     * Posts to the main looper and runs 200 ms later. It reads the adapter at that moment, so with
     * 5 items it scrolls to index 4, and it does nothing when no adapter is set.
     */
    fun scrollToBottomDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.rvNotes.adapter?.let { adapter ->
                binding.rvNotes.scrollToPosition(adapter.itemCount - 1)
            }
        }, 200) // delay in milliseconds
    }

    /**
     * Registers the result handlers for add, edit and delete, plus keyboard height changes, all
     * through the observe helper with the view model's streams.
     */
    override fun initListeners() {
        observe(viewModel.noteDataUpdate, ::handleAddNoteResponse)
        observe(viewModel.noteDataEdit, ::handleUpdateNoteResponse)
        observe(viewModel.noteDataDelete, ::handleDeleteNoteResponse)
        // Observe keyboard status
        observe(viewModel.keyboardStatus, ::handleKeyboard)
    }

    /**
     * Loading and unlisted states are ignored and a DataError shows a toast. Success first resets
     * the input UI, then passes the nested model on only when both data and its inner response are
     * non-null. Any exception is printed, not thrown.
     */
    private fun handleAddNoteResponse(response: Resource<PlayerNoteDataUpdateResponse>) {
        try {
            when (response) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    binding.rlAddNotesIcon.visibility = View.GONE
                    binding.etNotes.setText("")
                    hideKeyboard(binding.etNotes)
                    binding.fabNotes.setImageResource(R.drawable.ic_add_notes)

                    // When data or its inner response is null, the UI reset above still happens
                    // but the list stays as it was.
                    response.data?.playerNoteDataUpdateResponse?.let { noteUpdate ->
                            onAddNoteSuccess(noteUpdate)
                    }
                }
                is Resource.DataError -> {
                    Toast.makeText(requireContext(), "Add error", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the add handler, but success goes to onUpdateNoteSuccess, which relies on
     * editedPosition and editedContent set by the floating button.
     */
    private fun handleUpdateNoteResponse(response: Resource<PlayerNoteDataUpdateResponse>) {
        try {
            when (response) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    binding.rlAddNotesIcon.visibility = View.GONE
                    binding.etNotes.setText("")
                    hideKeyboard(binding.etNotes)
                    binding.fabNotes.setImageResource(R.drawable.ic_add_notes)

                    response.data?.playerNoteDataUpdateResponse?.let { noteUpdate ->
                            onUpdateNoteSuccess(noteUpdate)
                    }
                }
                is Resource.DataError -> {
                    Toast.makeText(requireContext(), "Update error", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the add handler, but success goes to onDeleteNoteSuccess.
     */
    private fun handleDeleteNoteResponse(response: Resource<PlayerNoteDataUpdateResponse>) {
        try {
            when (response) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    binding.rlAddNotesIcon.visibility = View.GONE
                    binding.etNotes.setText("")
                    hideKeyboard(binding.etNotes)
                    binding.fabNotes.setImageResource(R.drawable.ic_add_notes)

                    response.data?.playerNoteDataUpdateResponse?.let { noteUpdate ->
                            onDeleteNoteSuccess(noteUpdate)
                    }
                }
                is Resource.DataError -> {
                    Toast.makeText(requireContext(), "Delete error", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-zero height moves the input row, its icon and the floating button up by that many
     * pixels, so 800 gives a translationY of -800f. Zero returns them to 0f.
     */
    private fun handleKeyboard(keyboardStatus: KeyboardStatus) {
        try {
            if (keyboardStatus.keyboardHeightInPx != 0) {
                binding.rlAddNotesIcon.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.rlAddNote.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
                binding.fabNotes.translationY = -keyboardStatus.keyboardHeightInPx.toFloat()
            } else {
                binding.rlAddNotesIcon.translationY = 0f
                binding.rlAddNote.translationY = 0f
                binding.fabNotes.translationY = 0f

                // When the keyboard closes with no notes left, the no-data layout is shown again.
                if (this.notes.isEmpty()) {
                    binding.rlMainDataLayout.visibility = View.GONE
                    binding.rlNoDataLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
        }
    }

        /**
         * Live mode sends position -1; otherwise it sends the player's current time from the
         * singleton, which must exist or the !! throws out of the click listener. When no add URL
         * is available, no request is sent even though the caller already cleared the field.
         */
        fun addNote(content: String) {

                val longPositionMap: Map<String, Long?>

                if (requireArguments().getBoolean("isLive")) {
                        longPositionMap = mapOf("position" to -1L)
                } else {
                        longPositionMap = mapOf("position" to LargeDataHandler.getInstance()!!.currentPlayerTime)
                }

                val playerNoteDataCreateModel = mapOf("content" to content)
                val addNoteUrl = LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.addNoteUrl
                if (addNoteUrl != null) {
                        viewModel.addNativePlayerNote(addNoteUrl, playerNoteDataCreateModel, longPositionMap)
                }
        }


    /**
     * Accepts any status equal to "success" ignoring case, so "SUCCESS" also passes, and needs a
     * non-null newNote. The note is appended. A hidden main layout means there was no list yet, so
     * the adapter is built here; otherwise only the inserted row is announced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onAddNoteSuccess(response: PlayerNoteDataUpdateModel) {
        try {
            if (response.status.equals("success", ignoreCase = true)) {
                response.newNote?.let { newNote ->
                    notes.add(newNote)
                    if (binding.rlMainDataLayout.visibility == View.GONE) {
                        binding.rlNoDataLayout.visibility = View.GONE
                        binding.rlMainDataLayout.visibility = View.VISIBLE

                        notesAdapter = NotesAdapter(
                                requireContext(),
                                notes
                        ) { isEdit, position ->
                                selectedPosition = position
                                if (isEdit) {
                                        isEditing = true
                                        binding.rlAddNotesIcon.visibility = View.VISIBLE
                                        binding.ivDelete.visibility = View.VISIBLE

                                        // Unlike the first-load callback, the Spanned is set
                                        // without toString, so the field keeps the note's
                                        // formatting. This callback also has no try, so a bad
                                        // position throws.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                                binding.etNotes.setText(
                                                        Html.fromHtml(notes[selectedPosition].content, Html.FROM_HTML_MODE_LEGACY)
                                                )
                                        } else {
                                                binding.etNotes.setText(
                                                        Html.fromHtml(notes[selectedPosition].content)
                                                )
                                        }

                                        binding.fabNotes.setImageResource(R.drawable.ic_close_black)
                                        binding.etNotes.setSelection(binding.etNotes.text!!.length)

                                        scrollToBottomDelayed()
                                } else {
                                        if (!requireArguments().getBoolean("isLive")) {
                                                lifecycleScope.launch {
                                                        binding.rvNotes.smoothScrollToPosition(position)
                                                }
                                        }
                                        // Show the note in a popup
                                        showPopupOverSeekBar(notes[selectedPosition].content)
                                }
                        }

                        binding.rvNotes.adapter = notesAdapter
                    }
                    else {
                        // With 3 notes before the add, the list now has 4 and index 3 is reported
                        // as inserted.
                        notesAdapter?.notifyItemInserted(notes.size - 1)
                    }


                    // Runs after either branch, so the new last row is brought into view.
                    binding.rvNotes.smoothScrollToPosition(notes.size - 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the row at selectedPosition when the response arrives. With -1 or a stale index,
     * removeAt throws, and the exception is caught and printed. A full refresh is used because
     * every later row moves up by one index.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onDeleteNoteSuccess(response: PlayerNoteDataUpdateModel) {
        try {
            if (response.status.equals("success", ignoreCase = true)) {
                notes.removeAt(selectedPosition)
                notesAdapter?.notifyDataSetChanged()
                if (notes.isEmpty()) {
                    binding.rlMainDataLayout.visibility = View.GONE
                    binding.rlNoDataLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh PlayerNotesModel rather than changing the old one. It copies position, URLs
     * and created time from the old row and sets both content and shortContent to the sent text.
     * Any other field keeps the PlayerNotesModel() default. Only that one row is redrawn.
     */
    fun onUpdateNoteSuccess(response: PlayerNoteDataUpdateModel) {
        try {
            if (response.status.equals("success", ignoreCase = true)) {
                val note = PlayerNotesModel()
                note.content = editedContent
                note.shortContent = editedContent
                note.position = notes[editedPosition].position
                note.updateUrl = notes[editedPosition].updateUrl
                note.deleteUrl = notes[editedPosition].deleteUrl
                note.created = notes[editedPosition].created
                notes[editedPosition] = note
                notesAdapter?.notifyItemChanged(editedPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

/**
 * noteId is used as an index into notes, not as an id. An index out of range is caught and
 * printed, and then no request is sent.
 */
fun updateNote(noteId: Int, content: String) {
    try {
        val playerNoteDataUpdateModel = mapOf("content" to content)

        val updateUrl = notes[noteId].updateUrl

        viewModel.updateNotePlayerControlFragment(
            updateUrl,
            playerNoteDataUpdateModel
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }
}


        /**
         * Hides the keyboard, builds a styled AlertDialog around the popup layout, renders desc as
         * HTML, and shows it. While context is null, popupDialog stays null and the ?. calls on it
         * do nothing.
         */
        fun showPopupOverSeekBar(
                desc: String
        ) {
                // Hide the keyboard if it's currently shown
                hideKeyboard(binding.etNotes)

                popupDialog = context?.let { AlertDialog.Builder(it, R.style.CustomPopupQuaveNor).create() }
                try {
                        // A NullPointerException while setting the window animation is caught so
                        // the popup still opens without it.
                        popupDialog?.window?.setWindowAnimations(R.style.windowAnimationPopupQuaveNor)
                } catch (e: NullPointerException) {
                }
                val inflater = LayoutInflater.from(context)
                val layout: View = inflater.inflate(R.layout.popup_edge_new, null)

                val textView = layout.findViewById<TextView>(R.id.tv_popup_text)

                // Here the Spanned is kept, so bold and other HTML styling in the note appear in
                // the popup.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        textView.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
                } else {
                        textView.text = Html.fromHtml(desc)
                }

                val rlParentQuaveNor = layout.findViewById<View>(R.id.rl_parent_edge_new)
                // Tapping the popup's background or its close view dismisses it. Touching outside
                // or pressing back also cancels it, as set below.
                rlParentQuaveNor.setOnClickListener {
                        popupDialog?.dismiss()
                }

                val close = layout.findViewById<View>(R.id.close)
                close.setOnClickListener {
                        popupDialog?.dismiss()
                }

                popupDialog?.setView(layout)

                popupDialog?.setCanceledOnTouchOutside(true)
                popupDialog?.setCancelable(true)
                popupDialog?.show()
        }



    /**
     * Dismisses a popup that is still showing so it does not stay on screen after the fragment's
     * view is destroyed.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        if (popupDialog != null && popupDialog!!.isShowing) {
            popupDialog!!.dismiss()
        }
    }

    companion object {
        /** Read (and ignored) by the merged click dispatchers before they act on this screen. */
        const val NONE = 0
    }
}
