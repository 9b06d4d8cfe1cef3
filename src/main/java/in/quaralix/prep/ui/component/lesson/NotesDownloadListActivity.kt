/*
 * Lists the saved lesson notes kept under the app's internal "lessonNotes" folder, where each note
 * is a subfolder holding a .txt page with the same name as the folder. initObservers shows the
 * list views and starts getOfflineFilesList on loadScope, an IO coroutine scope owned by the
 * activity. The scan hands its result to updateFileList, which switches to the main thread and
 * either passes the files to NoteFilesLoader or shows the empty layout. onNoteDeleted removes one
 * entry from `list` and notifies `adapter`, falling back to the empty layout once nothing is left.
 * If the storage permission request 1001 is denied, a dialog offers settings or retry; if it is
 * granted, the list is loaded again.
 */
package `in`.quaralix.prep.ui.component.lesson

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.NotesDownloadListBinding
import app.clicks2.ScreenClickListener
import `in`.quaralix.prep.app.lesson.DialogClickHandler
import `in`.quaralix.prep.app.lesson.NoteFilesLoader
import app.lesson.NotesCancelListener
import app.lesson.NotesDialogListener
import app.lesson.NotesListBaseActivity
import app.lesson.NotesSettingsListener
import app.velbevik.VelbeVikAdapter
import com.google.android.material.appbar.AppBarLayout
import `in`.quaralix.prep.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binding and view model types are fixed here; the base activity drives the inflateBinding,
 * initToolbar, initViews and initObservers hooks.
 */
class NotesDownloadListActivity : NotesListBaseActivity<NotesDownloadListBinding, LessonWebviewViewModel>() {
    /**
     * In this class, adapter and list are only read and changed by onNoteDeleted; freshly loaded
     * files go to NoteFilesLoader instead.
     */
    var adapter: VelbeVikAdapter? = null
    var list: MutableList<File> = ArrayList<File>()
    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later calls to
     * getOfflineFilesList can still launch.
     */
    private val loadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        // Cancelling first stops a scan that is still running, together with any main-thread
        // update it was about to post.
        loadScope.cancel()
        super.onDestroy()
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing, so
     * at most one ID is reported.
     */
    public override fun inflateBinding(): NotesDownloadListBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_notes_download_list, null, false)
        // id tracks the view looked up last, so a missing one can be named in the error
        var id: Int = R.id.appBar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
        if (appBar != null) {
            id = R.id.iv_refresh
            val refreshIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_refresh)
            if (refreshIcon != null) {
                id = R.id.pb_progressindicator
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_progressindicator)
                if (progressBar != null) {
                    id = R.id.rl_container
                    val container = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_container)
                    if (container != null) {
                        id = R.id.rl_filter_layout
                        val filterLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_filter_layout)
                        if (filterLayout != null) {
                            id = R.id.rl_noitems
                            val noItemsLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_noitems)
                            if (noItemsLayout != null) {
                                // The root must be a RelativeLayout, otherwise the cast throws; it
                                // is passed to the binding twice, as its root and as a named
                                // field.
                                val rootLayout = view as RelativeLayout
                                id = R.id.rv_list
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_list)
                                if (recyclerView != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        id = R.id.tv_category_name
                                        val categoryName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category_name)
                                        if (categoryName != null) {
                                            id = R.id.tv_toolbar_txt
                                            val toolbarTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_toolbar_txt)
                                            if (toolbarTitle != null) {
                                                return NotesDownloadListBinding(rootLayout, appBar, refreshIcon, progressBar, container,
                                                    filterLayout, noItemsLayout, rootLayout, recyclerView, toolbar, categoryName, toolbarTitle)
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
        // getResourceName gives the full "package:type/entry" name of the ID recorded last.
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getViewModelClass(): Class<LessonWebviewViewModel> {
        return LessonWebviewViewModel::class.java
    }

    public override fun initViews() {
    }

    /**
     * The list views are made visible before the scan starts; the catch only sees errors raised
     * while launching, because errors inside the coroutine are handled there.
     */
    public override fun initObservers() {
        try {
            binding.container.setVisibility(View.VISIBLE)
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.noItemsLayout.setVisibility(View.GONE)
            getOfflineFilesList()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.container.setVisibility(View.GONE)
            binding.recyclerView.setVisibility(View.GONE)
            binding.noItemsLayout.setVisibility(View.VISIBLE)
        }
    }
    /**
     * The title comes from the "com.feed.titles" extra. For example, "Physics" sets the title to
     * Physics, while a missing key or missing extras give "Saved Notes".
     */
    public override fun initToolbar() {
        var drawable: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.setNavigationIcon(drawable)
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                val intent: Intent = getIntent()
                var string: String? = null
                if (intent != null) {
                    val bundle: Bundle? = intent.getExtras()
                    if (bundle != null) {
                        string = bundle.getString("com.feed.titles")
                    }
                }
                // This first block only sets a title that is present; the block below covers every
                // case where no title was found.
                if (string != null) {
                    binding.toolbarTitle.setText(string)
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                val launchIntent: Intent = getIntent()
                var str: String? = null
                if (launchIntent != null) {
                    val extras: Bundle? = launchIntent.getExtras()
                    if (extras != null) {
                        str = extras.getString("com.feed.titles")
                    }
                }
                if (str == null) {
                    binding.toolbarTitle.setText("Saved Notes")
                }
            } else {
                binding.toolbarTitle.setText("Saved Notes")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Toolbar navigation clicks are routed to ScreenClickListener, using this activity and the
        // code 6.
        binding.toolbar.setNavigationOnClickListener(ScreenClickListener(this, 6))
        binding.recyclerView.setHasFixedSize(true)
        // 1 is LinearLayoutManager.VERTICAL, so the list is laid out top to bottom and is not
        // reversed.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, 1, false))
    }

    /**
     * Returns at once; the folder scan runs on loadScope's IO thread and always ends in
     * updateFileList.
     */
    fun getOfflineFilesList() {
        loadScope.launch {
            try {
                var file = File(getFilesDir().getAbsolutePath() + "/lessonNotes")
                var arrayList: MutableList<File> = ArrayList<File>()
                // File.length() is 0 for a folder that does not exist, so no lessonNotes folder
                // yields an empty list and not an error.
                if (file.length() > 0) {
                    val offlineFilesList: Array<File> = file.listFiles()
                    // A saved note is a folder that holds its own <name>.txt page
                    for (file2 in offlineFilesList) {
                        // For example, ".../lessonNotes/Algebra" is kept only if
                        // ".../lessonNotes/Algebra/Algebra.txt" exists; stray files and half-saved
                        // folders are skipped.
                        var file3: File = File("" + file2.getAbsolutePath() + "/" + file2.getName() + ".txt")
                        if (file3.exists()) {
                            arrayList.add(file2)
                        }
                    }
                }
                // hasFiles is true even when nothing matched; updateFileList still checks whether
                // the list is empty.
                updateFileList(arrayList, true)
            } catch (e: Exception) {
                e.printStackTrace()
                var arrayList2: MutableList<File> = ArrayList<File>()
                // Any failure during the scan is shown as an empty screen.
                updateFileList(arrayList2, false)
            }
        }
    }

    // Shows the saved notes on the main thread, or the empty view when there are none
    private suspend fun updateFileList(files: MutableList<File>, hasFiles: Boolean) {
        withContext(Dispatchers.Main) {
            // Both the success flag and at least one file are needed; otherwise the empty layout
            // replaces the list.
            if (hasFiles && files.isNotEmpty()) {
                // A new adapter (its delete button asks first) is built on each load instead of
                // refreshing the old one.
                NoteFilesLoader(true, this@NotesDownloadListActivity, files).load()
            } else {
                binding.container.setVisibility(View.GONE)
                binding.recyclerView.setVisibility(View.GONE)
                binding.noItemsLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    // Drops a deleted note from the list on the main thread
    suspend fun onNoteDeleted(position: Int, deleted: Boolean) {
        withContext(Dispatchers.Main) {
            // The index check ignores positions that are out of date; for example, position 3 in a
            // list of 3 changes nothing.
            if (deleted && position in list.indices) {
                list.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
            // This check runs even when nothing was removed, so a list that is already empty still
            // switches to the empty layout.
            if (list.isEmpty()) {
                binding.container.setVisibility(View.GONE)
                binding.recyclerView.setVisibility(View.GONE)
                binding.noItemsLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Only request code 1001 on API 23 or higher is handled; other results are left to the super
     * call.
     */
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 1001) {
            // An empty grantResults (an interrupted request) or a first result other than 0
            // (PERMISSION_GRANTED) counts as a denial.
            if (grantResults.size <= 0 || grantResults[0] != 0) {
                var builder: AlertDialog.Builder
                val sharedPreferences: SharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                // The "nightmode" flag in "LoginPref" only chooses the dialog style.
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    builder = AlertDialog.Builder(this, R.style.MyDialogStyleNightMode)
                } else {
                    builder = AlertDialog.Builder(this, R.style.MyDialogStyle)
                }
                builder.setTitle("Access Denied")
                // shouldShowRequestPermissionRationale returns false after the user picks "don't
                // ask again", so the dialog then sends the user to settings instead of asking
                // again.
                if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    builder.setMessage("Storage permission is required for Notes. Please enable storage permissions in settings page.")
                    builder.setPositiveButton("Settings", NotesSettingsListener(this, 0))
                } else {
                    builder.setMessage("Storage permission is required for Notes. Click on retry to grant access.")
                    builder.setPositiveButton("Retry", DialogClickHandler(this, 0))
                }
                builder.setNegativeButton("Cancel", NotesDialogListener(this, 0))
                builder.setOnCancelListener(NotesCancelListener(this))
                builder.show()
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                try {
                    binding.container.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.VISIBLE)
                    binding.noItemsLayout.setVisibility(View.GONE)
                    getOfflineFilesList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.container.setVisibility(View.GONE)
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.noItemsLayout.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    companion object {
        /** Read by the click dispatchers that serve this screen (app.clicks2.ScreenClickListener). */
        const val DEFAULT_STATE = 0
    }
}
