/*
 * Shows the comment thread of one discussion post and lets a logged-in user reply with text or one
 * cropped image. initToolbar reads the intent extras and registers on the event bus. initObservers
 * picks the server URL and requests the first page. Replies come back through the observers into
 * setItems for comment pages and into onError2 for send, list and upload results. Attaching an
 * image goes through the storage permission, the cropper, onActivityResult and
 * handleSelectedImage, which uploads the file; the returned URL is later posted as an img tag. The
 * comments list is shared with the adapter, and the LargeDataHandler singleton holds the selected
 * image's URI and bitmap.
 */
package `in`.quaralix.prep.ui.component.discuss

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.CommonComment
import `in`.quaralix.prep.data.eventbus.CommentDataPass
import `in`.quaralix.prep.data.eventbus.LoadMoreComment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.utils.crop_image.CropImage
import `in`.quaralix.prep.utils.crop_image.CropImageActivity
import `in`.quaralix.prep.utils.crop_image.CropImageOptions
import `in`.quaralix.prep.utils.crop_image.CropImageView

import app.dialogs.AppConstants
import app.dialogs.AppUtils2
import app.dialogs.ArrayUtils
import app.discuss.CommentListObserver
import app.discuss.CommentSendObserver
import app.discuss.DiscussCommentObserver
import app.discuss.HiltInjectedActivityBase
import app.discuss.ui.CommentAdapter
import app.binding.SearchBarBinding2
import app.binding.WalletToolbarBinding
import app.callbacks.HomeListener
import app.callbacks.StringPairCallback
import app.fragment.hilt.HomeFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import utils.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Comment thread for one post, read from _EXTRA_POST_ID. Comments are loaded in pages of 10,
 * newest at the bottom, and a reply can carry text or one uploaded image. Server replies come back
 * through the observers and the setItems, onError2 and onEvent callbacks.
 */
class DiscussCommentActivity : HiltInjectedActivityBase<SearchBarBinding2, DiscussViewModel>(), HomeListener,
    SwipeRefreshLayout.OnRefreshListener, StringPairCallback {

    /**
     * Built in initObservers around the same comments list object, so setItems and onError2 change
     * that list directly and then call notifyDataSetChanged.
     */
    lateinit var commentAdapter: CommentAdapter
    /**
     * Loading dialog for comment fetches. It is created once, themed from the "nightmode"
     * preference, reused on later loads and closed through dismissProgress2.
     */
    var progressDialog3: ProgressDialog? = null
    /**
     * Base URL passed to every fetch and post call. It is set only in initObservers and stays null
     * when callFrom is "zoneFragment" or "searchActivity".
     */
    var discussUrl: String? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Dialog kept open during an image upload. It closes when onError2 takes the upload-reply
     * branch.
     */
    var uploadProgressDialog: ProgressDialog? = null
    /**
     * Reset on every resume and replaced by whatever AppUtils.handlePostAction returns in
     * onResult.
     */
    var isSending = false
    /**
     * URL the server returned for the uploaded image, stored by onError2. The send click wraps it
     * in an img tag. clearAttachment and a new crop result set it back to null.
     */
    var uploadedImageUrl: String? = null
    /**
     * Oldest loaded comment at index 0 and newest at the end, because setItems inserts each page
     * at the front in reverse order and onError2 appends new posts at the end.
     */
    var comments: ArrayList<CommonComment> = ArrayList()
    /**
     * Set by onRefresh and read by setItems, which resets it after every response.
     */
    var isRefreshing = false
    /**
     * 0 means no scroll is pending. MODE_LOAD_MORE and MODE_INITIAL tell setItems how to
     * scroll after a response.
     */
    var loadMode = 0
    /**
     * Only the fact that the two mode values differ from each other and from 0 matters. setItems
     * compares loadMode against them.
     */
    var MODE_LOAD_MORE = 50
    var MODE_INITIAL = 51
    /**
     * Stays "0" unless the intent carries _EXTRA_AUTHOR_ID. It is passed to handlePostAction in
     * onResult.
     */
    var authorId = "0"
    /**
     * Set from the _CALL_FROM extra in initToolbar and read in initObservers to choose discussUrl.
     */
    var callFrom = ""
    /**
     * In the shown code it is only ever 0 or equal to maxUploadAttempts. Equal means an image
     * upload reply is pending, and onError2 then reads its argument as the image URL.
     */
    var uploadAttempts = 0
    var maxUploadAttempts = 3
    /**
     * True only after handleSelectedImage has shown a preview. The send click then posts the image
     * instead of the text.
     */
    var hasImageAttached = false
    /**
     * One field shared by the remove-image prompt and the permission dialog. Each builder
     * dismisses whatever dialog is already held, so only one of them is open at a time.
     */
    var removeImageDialog: AlertDialog? = null
    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Merges one page of comments from the server. Each CommonComment is inserted at index 0, so
     * the page is reversed and placed above the existing comments: with comments [x, y] and a list
     * [a, b], the result is [b, a, x, y]. Items of other types are skipped. Any exception inside
     * the try, for example missing intent extras, is swallowed, but the state reset after it still
     * runs.
     */
    override fun setItems(list: List<Any>?) {
        try {
            dismissProgress2()
            comments.size
            if (list != null) {
                // A pull-to-refresh reply replaces the whole list instead of adding to it.
                if (isRefreshing) {
                    comments.clear()
                }
                val loadedCount = list.size
                for (i in list.indices) {
                    if (list[i] is CommonComment) {
                        comments.add(0, list[i] as CommonComment)
                    }
                }
                // Paging stops when the list size equals the "totalcomments" extra, or when a page
                // returns fewer than 10 items. With 25 total comments, pages of 10, 10 and 5 give
                // hasMore true, true and then false, at which point the size 25 matches. A missing
                // extra reads as 0.
                if (intent.extras!!.getInt("totalcomments") == comments.size) {
                    commentAdapter.setHasMore(false)
                } else if (loadedCount == 10) {
                    commentAdapter.setHasMore(true)
                } else {
                    commentAdapter.setHasMore(false)
                }
                commentAdapter.notifyDataSetChanged()
                val mode = loadMode
                // For a load-more reply, the new items fill indexes 0 to loadedCount-1. With a
                // full page of 10, position 10 is the comment that was at the top before, so it
                // stays in view 40 pixels from the top. A short page scrolls to its last new item
                // instead. With 10 or fewer comments in all, no scroll happens.
                if (mode == MODE_LOAD_MORE) {
                    if (comments.size > 10) {
                        if (loadedCount == 10) {
                            layoutManager.scrollToPositionWithOffset(loadedCount, 40)
                        } else {
                            layoutManager.scrollToPositionWithOffset(loadedCount - 1, 40)
                        }
                    }
                } else if (mode == MODE_INITIAL) {
                    // The first load jumps to the end so that the newest comment shows.
                    binding.listCard.scrollToPosition(comments.size)
                }
                // Clears the pending mode so a later refresh reply does not scroll.
                loadMode = 0
            }
        } catch (ignored: Exception) {
        }
        // Runs even when list is null or the merge threw, so the send button is never left
        // disabled by a fetch.
        isRefreshing = false
        if (binding.emptyHolder != null) {
            binding.emptyHolder.isEnabled = true
        }
        // With nothing loaded, crossIcon is made visible. onError2 hides it again once a comment
        // is posted.
        if (comments != null && comments.size == 0) {
            if (binding.crossIcon != null) {
                binding.crossIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates discuss_activity_comments and looks up each required child in turn, nesting one
     * null check per view. Before each lookup, id is set to that view's resource id, so when a
     * lookup fails id names the view that was missing. The header view is bound as a
     * WalletToolbarBinding, and the root must be a LinearLayout.
     */
    override fun inflateBinding(): SearchBarBinding2 {
        val view = layoutInflater.inflate(R.layout.discuss_activity_comments, null, false)
        var id = R.id.appBar
        val appBar = ViewBindings.findChildViewById(view, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            id = R.id.bind_attachment
            val attachment = ViewBindings.findChildViewById(view, R.id.bind_attachment) as ImageView?
            if (attachment != null) {
                id = R.id.bind_iv_comment_image
                val commentImage = ViewBindings.findChildViewById(view, R.id.bind_iv_comment_image) as ImageView?
                if (commentImage != null) {
                    id = R.id.bind_remove_attachment
                    val removeAttachment = ViewBindings.findChildViewById(view, R.id.bind_remove_attachment) as ImageView?
                    if (removeAttachment != null) {
                        id = R.id.bind_rl_no_comments_layout
                        val noComments = ViewBindings.findChildViewById(view,
                                R.id.bind_rl_no_comments_layout) as RelativeLayout?
                        if (noComments != null) {
                            id = R.id.comment_edt
                            val commentEdit = ViewBindings.findChildViewById(view, R.id.comment_edt) as EditText?
                            if (commentEdit != null) {
                                id = R.id.comment_layer
                                val commentLayer = ViewBindings.findChildViewById(view,
                                        R.id.comment_layer) as RelativeLayout?
                                if (commentLayer != null) {
                                    id = R.id.header_layout
                                    val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_layout)
                                    if (headerView != null) {
                                        val header = WalletToolbarBinding.bind(headerView)
                                        id = R.id.no_comment_icon
                                        val noCommentIcon = ViewBindings.findChildViewById(view,
                                                R.id.no_comment_icon) as ImageView?
                                        if (noCommentIcon != null) {
                                            id = R.id.recycler_view
                                            val recyclerView = ViewBindings.findChildViewById(view,
                                                    R.id.recycler_view) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = R.id.send_comment
                                                val sendComment = ViewBindings.findChildViewById(view,
                                                        R.id.send_comment) as RelativeLayout?
                                                if (sendComment != null) {
                                                    id = R.id.send_icon
                                                    val sendIcon = ViewBindings.findChildViewById(view,
                                                            R.id.send_icon) as ImageView?
                                                    if (sendIcon != null) {
                                                        id = R.id.send_progress
                                                        val sendProgress = ViewBindings.findChildViewById(view,
                                                                R.id.send_progress) as ProgressBar?
                                                        if (sendProgress != null) {
                                                            id = R.id.toolbar
                                                            val toolbar = ViewBindings.findChildViewById(view,
                                                                    R.id.toolbar) as Toolbar?
                                                            if (toolbar != null) {
                                                                // The send icon is filterIcon, the remove button
                                                                // searchIcon and the attached image micIcon, as the
                                                                // screen uses them.
                                                                return SearchBarBinding2(view as LinearLayout, appBar,
                                                                        attachment, sendIcon, removeAttachment,
                                                                        noComments, commentEdit, commentLayer, header,
                                                                        noCommentIcon, recyclerView, sendComment,
                                                                        commentImage, sendProgress, toolbar)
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
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. The message names that view,
        // for example comment_edt if the edit field is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<DiscussViewModel> =
            DiscussViewModel::class.java

    /**
     * Chooses the server URL, sets up the list and its adapter, starts the first page request and
     * wires up the send button. callFrom is filled in by initToolbar, so the URL choice depends on
     * initToolbar having run first. With callFrom still empty, the LargeDataHandler URL is used.
     */
    override fun initObservers() {
        // "homeTabFragment" uses the home fragment's base URL. Any value other than "zoneFragment"
        // or "searchActivity" uses the LargeDataHandler URL. Those two leave discussUrl unchanged.
        if (callFrom.equals("homeTabFragment", ignoreCase = true)) {
            discussUrl = HomeFragment.baseUrl
        } else if (!callFrom.equals("zoneFragment", ignoreCase = true) && !callFrom.equals("searchActivity", ignoreCase = true)) {
            discussUrl = LargeDataHandler.getInstance().discussUrl
        }
        commentAdapter = CommentAdapter(this, comments, false)
        // Orientation 1 is RecyclerView.VERTICAL, and the layout is not reversed, so index 0 is
        // drawn at the top.
        layoutManager = LinearLayoutManager(this, 1, false)
        binding.listCard.setLayoutManager(layoutManager)
        binding.listCard.setAdapter(commentAdapter)
        if (viewModel != null) {
            val stringStringHashMap = HashMap<String, String?>()
            stringStringHashMap["taskid"] = "getmorecomments"
            stringStringHashMap.put("postid", intent.extras!!.getString("_EXTRA_POST_ID"))
            stringStringHashMap.put("lastpostid", 0.toString())
            // The dialog is built only once. If it is still showing from an earlier load, it is
            // dismissed before the new message is set and it is shown again.
            if (progressDialog3 == null) {
                val appUtils = AppConstants
                val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                val editor = prefs.edit()
                if (!prefs.getBoolean("nightmode", false)) {
                    progressDialog3 = ProgressDialog(this,
                            R.style.MyDialogStyle)
                } else {
                    progressDialog3 = ProgressDialog(this,
                            R.style.MyDialogStyleNightMode)
                }
            } else if (progressDialog3!!.isShowing) {
                progressDialog3!!.dismiss()
            }
            progressDialog3!!.setMessage("Loading comments...")
            progressDialog3!!.setCanceledOnTouchOutside(false)
            progressDialog3!!.show()
            // This marks the response as the first load, so setItems scrolls to the
            // bottom.
            loadMode = MODE_INITIAL
            // lastpostid "0" is the same value onRefresh sends, unlike loadData, which passes the
            // id of the oldest comment shown.
            viewModel.fetchComments(discussUrl, stringStringHashMap)
        }
        // A user who is not logged in gets the login prompt and nothing is sent. An uploaded image
        // takes precedence: its URL is posted as an img tag and any typed text is ignored.
        // Otherwise the trimmed text is posted, with control characters and spaces removed from
        // both ends. If there is neither, the click does nothing and the spinner is not shown.
        binding.emptyHolder.setOnClickListener {
            val canSend: Boolean
            if (AppUtils.isLoggedIn()) {
                canSend = true
            } else {
                AppUtils.checkLoginOrPrompt(this@DiscussCommentActivity, null, 2)
                canSend = false
            }
            if (canSend) {
                // An attached image still needs uploadedImageUrl from onError2. While that upload
                // reply is pending, the check fails and the code falls through to the text branch.
                if (hasImageAttached && uploadedImageUrl != null && !uploadedImageUrl!!.isEmpty()) {
                    setSendingState(false)
                    val stringStringHashMap = HashMap<String, String?>()
                    stringStringHashMap["taskid"] = "addcomment"
                    stringStringHashMap["posthtml"] = "<img src=\"" + uploadedImageUrl + "\">"
                    stringStringHashMap["postid"] = intent.extras!!.getString("_EXTRA_POST_ID")
                    // The button stays disabled until a response comes in. onEvent, onError2 and
                    // setItems turn it back on.
                    binding.emptyHolder.isEnabled = false
                    viewModel.postComment(discussUrl, stringStringHashMap)
                } else if (binding.inputView.getText().toString().trim { it <= ' ' }.length > 0) {
                    setSendingState(false)
                    val stringStringHashMap = HashMap<String, String?>()
                    stringStringHashMap["taskid"] = "addcomment"
                    stringStringHashMap["posthtml"] = binding.inputView.getText().toString().trim { it <= ' ' }
                    stringStringHashMap["postid"] = intent.extras!!.getString("_EXTRA_POST_ID")
                    binding.emptyHolder.isEnabled = false
                    viewModel.postComment(discussUrl, stringStringHashMap)
                }
            }
        }
    }

    /**
     * Connects the three LiveData streams to observers built around this activity. Because each is
     * observed with this activity as the lifecycle owner, no callbacks arrive after it is
     * destroyed.
     */
    override fun initViews() {
        viewModel.commentListLiveData.observe(this, CommentListObserver(this))
        viewModel.commentSendLiveData.observe(this, CommentSendObserver(this))
        viewModel.discussCommentLiveData.observe(this, DiscussCommentObserver(this))
    }

    /**
     * Sets up the tinted back icon and title, registers on the event bus, and reads the intent
     * extras that initObservers and onResult depend on. It also attaches the listeners for typing,
     * attaching an image and removing an image.
     */
    override fun initToolbar() {
        val drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.navigationIcon = drawable
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
           onBackPressed()
        }
        binding.tvByStatus.toolbarTitle.text = getString(R.string.commenets_txt)
        try {
            // Registration is needed for the @Subscribe method loadData to receive LoadMoreComment
            // events. onDestroy removes it.
            ArrayUtils.getBus().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissProgress2()
        val utils2: AppUtils2 = AppUtils2.getInstance()!!
        val token: CharSequence? = utils2.getToken(App.getAppContext())
        // Without a stored token the input is disabled with a login hint. A successful result for
        // request 101 in onActivityResult turns it back on.
        if (token == null || token.isEmpty()) {
            binding.inputView.setHint("Login to comment...")
            binding.inputView.setEnabled(false)
        }
        if (intent.hasExtra("_EXTRA_AUTHOR_ID")) {
            authorId = intent.extras!!["_EXTRA_AUTHOR_ID"].toString()
        }
        if (intent.hasExtra("_CALL_FROM")) {
            callFrom = intent.extras!!.getString("_CALL_FROM")!!
        }
        binding.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The attach button is visible only while the text field is empty, so a comment
            // carries text or an image, never both.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    binding.clearButton.visibility = View.VISIBLE
                } else {
                    binding.clearButton.visibility = View.GONE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // Checks the storage permission before opening the cropper. If a rationale should be
        // shown, the dialog explains it and asks again. Otherwise the permission is requested with
        // code 701, whose result arrives in onRequestPermissionsResult.
        binding.clearButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this@DiscussCommentActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@DiscussCommentActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(true)
                } else {
                    ActivityCompat.requestPermissions(this@DiscussCommentActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            701)
                }
            } else {
                openCropper()
            }
        }
        // Asks for confirmation before removing the attached image. Only Remove clears the
        // attachment. Cancel just closes the dialog, and the dialog cannot be dismissed by tapping
        // outside it.
        binding.searchIcon.setOnClickListener {
            if (removeImageDialog != null) {
                removeImageDialog!!.dismiss()
            }
            val appUtils = AppConstants
            val prefs = this@DiscussCommentActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            if (!prefs.getBoolean("nightmode", false)) {
                removeImageDialog =
                        AlertDialog.Builder(this@DiscussCommentActivity,
                                R.style.MyDialogStyle).create()
            } else {
                removeImageDialog = AlertDialog.Builder(this@DiscussCommentActivity,
                        R.style.MyDialogStyleNightMode).create()
            }
            removeImageDialog!!.setMessage("Are you sure you want to remove this image ?")
            removeImageDialog!!.setButton(AlertDialog.BUTTON_POSITIVE,
                    "Remove"
            ) { _, _ ->
                clearAttachment()
            }
            removeImageDialog!!.setButton(AlertDialog.BUTTON_NEGATIVE,
                    "Cancel"
            ) { _, _ -> removeImageDialog!!.dismiss() }
            removeImageDialog!!.setCancelable(false)
            removeImageDialog!!.show()
        }
    }

    /**
     * Undoes what handleSelectedImage shows. It drops the shared URI and bitmap and the uploaded
     * URL, hides the preview and the remove button, and brings back the text field and the attach
     * button.
     */
    fun clearAttachment() {
        hasImageAttached = false
        LargeDataHandler.getInstance().mDiscUri = null
        LargeDataHandler.getInstance().mDiscussPostBitmap = null
        binding.micIcon.setImageBitmap(null)
        binding.micIcon.visibility = View.GONE
        uploadedImageUrl = null
        binding.inputView.visibility = View.VISIBLE
        binding.clearButton.visibility = View.VISIBLE
        binding.searchIcon.visibility = View.INVISIBLE
    }

    /**
     * Re-enables the send button and closes the loading dialog whenever an event arrives, whatever
     * the payload is.
     */
    override fun onEvent(o: Any) {
        if (binding.emptyHolder != null) {
            binding.emptyHolder.isEnabled = true
        }
        dismissProgress2()
    }

    /**
     * Explains why the storage permission is needed. With askAgain true, OK requests the
     * permission again under code 701. With askAgain false, OK opens this app's system settings
     * page so the user can grant it there.
     */
    fun showPermissionDialog(askAgain: Boolean) {
        if (removeImageDialog != null) {
            removeImageDialog!!.dismiss()
        }
        val appUtils = AppConstants
        val prefs = this@DiscussCommentActivity.getSharedPreferences("LoginPref", MODE_PRIVATE)
        val editor = prefs.edit()
        if (!prefs.getBoolean("nightmode", false)) {
            removeImageDialog =
                    AlertDialog.Builder(this, R.style.MyDialogStyle).create()
        } else {
            removeImageDialog = AlertDialog.Builder(this,
                    R.style.MyDialogStyleNightMode).create()
        }
        removeImageDialog!!.setTitle("Access Denied")
        removeImageDialog!!
                .setMessage("Storage permission is required to add image from device memory. " +
                        "Please provide permission to proceed.")
        removeImageDialog!!.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK"
        ) { _, _ ->
            removeImageDialog!!.dismiss()
            if (askAgain) {
                ActivityCompat.requestPermissions(this@DiscussCommentActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        701)
            } else {
                val i = Intent()
                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                i.data = Uri.fromParts("package", packageName, null)
                startActivity(i)
            }
        }
        removeImageDialog!!.setButton(AlertDialog.BUTTON_NEGATIVE,
                "Cancel"
        ) { _, _ -> removeImageDialog!!.dismiss() }
        removeImageDialog!!.setCancelable(false)
        removeImageDialog!!.show()
    }

    /**
     * Handles several kinds of reply through one string, in this order: a pending image upload, a
     * failed send, a failed list load, and otherwise the id of a comment that was just posted. The
     * error argument must be non-null, since a null fails before any branch runs.
     */
    override fun onError2(error: String?) {
        val s = error!!
        // The upload path returns early. It does not re-enable the send button or touch the
        // comment list.
        if (uploadAttempts == maxUploadAttempts) {
            if (uploadProgressDialog != null && uploadProgressDialog!!.isShowing) {
                uploadProgressDialog!!.dismiss()
            }
            // The upload reply is the image URL, trimmed. Resetting uploadAttempts to 0 makes the
            // next reply go through the normal branches again.
            uploadedImageUrl = s.trim { it <= ' ' }
            uploadAttempts = 0
            return
        } else {
            try {
                dismissProgress2()
                // "comment.fail.send" and "-1" both mean the post failed. The send icon comes back
                // and the typed text stays in the field.
                if (s.equals("comment.fail.send") || s.equals("-1")) {
                    setSendingState(true)
                    Toast.makeText(applicationContext, "Your comment could not be posted", Toast.LENGTH_SHORT).show()
                } else if (s.equals("comment.fail.list")) {
                    // This compares against the _EXTRA_COMMENT_COUNT extra, while setItems uses
                    // "totalcomments".
                    if (comments.size == intent.extras!!.getInt("_EXTRA_COMMENT_COUNT")) {
                        commentAdapter.setHasMore(false)
                        commentAdapter.notifyDataSetChanged()
                    }

                    // Check internet connectivity if the comment list fails
                    val connectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    // The offline toast appears only for a failed list load, not for a failed
                    // send.
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (!(networkInfo != null && networkInfo.isConnected)) {
                        Toast.makeText(applicationContext, "No internet connection", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Any other string is taken as the new comment's id. The comment is added
                    // locally instead of reloading the thread.
                    setSendingState(true)
                    if (binding.inputView != null) {
                        dismissProgress()
                        // The name shown is the part of the stored email before '@'. If there is
                        // no '@', indexOf returns -1, substring throws, and the name stays "me".
                        var userName = "me"
                        try {
                            val appUtils = AppConstants
                            val prefs = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE)
                            val editor = prefs.edit()
                            val email = prefs.getString("email", "")!!
                            userName = email.substring(0, email.indexOf('@'))
                        } catch (ignored: Exception) {
                        }

                        val commentObject = CommonComment()
                        commentObject.commentID = s
                        commentObject.commentBy = userName
                        commentObject.commentText = Html.toHtml(SpannableString(binding.inputView.getText().toString().trim { it <= ' ' }))
                        commentObject.commentDate = "just now"
                        commentObject.commentDateTimeAGo = System.currentTimeMillis()
                        commentObject.commentedUserID = "-12345"
                        // Must be read before clearAttachment below, which sets uploadedImageUrl
                        // to null.
                        commentObject.commentImage = uploadedImageUrl

                        // Either branch places the new comment at the newest end. The empty case
                        // simply inserts at index 0.
                        if (comments != null && comments.size > 0) {
                            comments.add(commentObject)
                        } else {
                            comments.add(0, commentObject)
                        }
                        clearAttachment()
                        binding.inputView.setText("")
                        commentAdapter.notifyDataSetChanged()
                        binding.listCard.scrollToPosition(comments.size)
                        // Tells other screens about the new comment, with the updated count and
                        // the post id from the intent.
                        ArrayUtils.getBus().post(CommentDataPass(commentObject, comments.size, intent.extras!!.getString("_EXTRA_POST_ID")))
                        binding.crossIcon.visibility = View.GONE
                    }
                }
                // Shows crossIcon again if the list is still empty after a failure.
                if (comments != null && comments.size == 0) {
                    binding.crossIcon.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (binding.emptyHolder != null) {
            binding.emptyHolder.isEnabled = true
        }
    }


    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. When the query returns no cursor, the URI's own path is used. The cursor is closed in
     * every case, including when reading throws.
     */
    fun getRealPathFromUri(uri: Uri): String? {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        if (cursor == null) {
            return uri.path
        } else {
            try {
                cursor.moveToFirst()
                val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                return cursor.getString(idx)
            } finally {
                cursor.close()
            }
        }
    }

    /**
     * Safe to call when the dialog was never created or is already closed.
     */
    fun dismissProgress2() {
        if (progressDialog3 != null && progressDialog3!!.isShowing) {
            progressDialog3!!.dismiss()
        }
    }

    /**
     * Opens the crop screen with a rectangular crop and output capped at 500 by 500. The result
     * comes back to onActivityResult under request code 203.
     */
    fun openCropper() {
        val options: CropImageOptions = CropImageOptions()
        options.guidelines = CropImageView.Guidelines.ON_TOUCH
        options.activityTitle = "Edit Image"
        options.cropShape = CropImageView.CropShape.RECTANGLE
        options.cropButtonText = "Confirm"
        options.maxWidth = 500
        options.maxHeight = 500
        options.fixAspectRatio = true
        options.fixAspectRatio = false
        // The options are validated before being put into the bundle the crop activity reads.
        options.validate()
        options.validate()

        val cropIntent = Intent()
        cropIntent.setClass(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

        startActivityForResult(cropIntent, 203)
    }

    /**
     * false shows the progress spinner in place of the send icon while a post is in flight. true
     * swaps them back.
     */
    fun setSendingState(isReady: Boolean) {
        if (!isReady) {
            binding.filterIcon.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.filterIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the cropped image from the URI in LargeDataHandler, checks its extension, shows the
     * preview and uploads the file. When the upload is sent, uploadAttempts is set to
     * maxUploadAttempts so onError2 reads the reply as the image URL.
     */
    fun handleSelectedImage() {
        if (LargeDataHandler.getInstance().mDiscUri != null) {
            try {
                // The bitmap is stored in LargeDataHandler before the extension check. A rejected
                // file leaves it stored but does not show the preview.
                LargeDataHandler.getInstance().mDiscussPostBitmap = MediaStore.Images.Media.getBitmap(contentResolver, LargeDataHandler.getInstance().mDiscUri)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "Image has been corrupted. Please upload again.", Toast.LENGTH_SHORT).show()
                return
            }
            // The extension is the text after the last '.' in the last path segment, compared
            // without regard to case. "photo.JPG" passes, while a name with no dot gives "" and is
            // rejected.
            val extension = LargeDataHandler.getInstance().mDiscUri!!.lastPathSegment!!.substringAfterLast('.', "")
            if (!extension.equals("png", ignoreCase = true) && !extension.equals("jpg", ignoreCase = true) && !extension.equals("jpeg", ignoreCase = true)) {
                Toast.makeText(this, "Invalid image format", Toast.LENGTH_LONG).show()
                return
            } else if (LargeDataHandler.getInstance().getMDiscussPostBitmap() != null) {
                hasImageAttached = true
                binding.micIcon.visibility = View.VISIBLE
                binding.micIcon.setImageBitmap(LargeDataHandler.getInstance().getMDiscussPostBitmap())
                binding.searchIcon.visibility = View.VISIBLE
                binding.clearButton.visibility = View.GONE
                binding.inputView.visibility = View.INVISIBLE
            }
            val photoFile = File(getRealPathFromUri(LargeDataHandler.getInstance().getMDiscUri()))
            // Size in megabytes, with the kilobytes truncated first. For example, 3,500,000 bytes
            // gives 3417 KB, then about 3.34 MB, which is under 5 and is uploaded unchanged.
            val file_size = java.lang.Long.parseLong((photoFile.length() / 1024).toString()).toDouble() / 1024.0
            // The upload dialog is created once with the night-mode theme choice and reused on
            // later uploads.
            if (uploadProgressDialog == null) {
                val appUtils = AppConstants
                val prefs = getSharedPreferences("LoginPref", MODE_PRIVATE)
                val editor = prefs.edit()
                if (!prefs.getBoolean("nightmode", false)) {
                    uploadProgressDialog = ProgressDialog(this, R.style.MyDialogStyle)
                } else {
                    uploadProgressDialog = ProgressDialog(this, R.style.MyDialogStyleNightMode)
                }
            } else {
                uploadProgressDialog!!.dismiss()
            }
            uploadProgressDialog!!.setMessage("Uploading Image...")
            uploadProgressDialog!!.setCancelable(false)
            uploadProgressDialog!!.setCanceledOnTouchOutside(false)
            uploadProgressDialog!!.show()
            if (file_size < 5) {
                val fileToUpload = photoFile.asRequestBody("image/*".toMediaTypeOrNull())
                val filename = photoFile.name
                val imagePart = MultipartBody.Part.createFormData("fileToUpload", filename, fileToUpload)
                viewModel.uploadImage(
                        LargeDataHandler.getInstance().getDiscussPostImageUrl(),
                        imagePart
                )
                uploadAttempts = maxUploadAttempts
            } else {
                val imgFile = File(getRealPathFromUri(LargeDataHandler.getInstance().mDiscUri))
                val oldImgSize = java.lang.Long.parseLong((imgFile.length() / 1024).toString()) / 1024
                try {
                    // Files of 5 MB or more are decoded and written back as JPEG at quality 2 over
                    // the same file on the device, replacing it before upload. A failure here is
                    // only logged, and the file is uploaded as it is.
                    val imgBitMap: Bitmap = BitmapFactory.decodeFile(imgFile.path)
                    val ostream = FileOutputStream(imgFile)
                    ostream.use { imgBitMap.compress(Bitmap.CompressFormat.JPEG, 2, it) }
                } catch (e: Throwable) {
                    e.toString()
                    e.printStackTrace()
                }
                val file = imgFile
                val filePart = file.asRequestBody("image/*".toMediaTypeOrNull())
                val filename = file.name
                val requestImage = MultipartBody.Part.createFormData("fileToUpload", filename, filePart)
                viewModel.uploadImage(
                        LargeDataHandler.getInstance().getDiscussPostImageUrl(),
                        requestImage
                )
                // Set after uploadImage returns, marking the next onError2 call as the upload
                // reply.
                uploadAttempts = maxUploadAttempts
            }
        } else {
            Toast.makeText(this, "Image has been corrupted. Please upload again.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the newest page again with lastpostid "0". The reply replaces the list in setItems.
     */
    override fun onRefresh() {
        if (viewModel != null) {
            // With isRefreshing set, setItems clears the list before adding the newest
            // page.
            isRefreshing = true
            val stringStringHashMap = HashMap<String, String?>()
            stringStringHashMap["taskid"] = "getmorecomments"
            stringStringHashMap.put("postid", intent.extras!!.getString("_EXTRA_POST_ID"))
            stringStringHashMap.put("lastpostid", 0.toString())
            viewModel.fetchComments(discussUrl, stringStringHashMap)
        }
    }

    /**
     * Runs on the event bus when a LoadMoreComment is posted. It needs the registration made in
     * initToolbar.
     */
    @Subscribe
    fun loadData(onLoadMore: LoadMoreComment) {
        if (viewModel != null) {
            // The load-more mode makes setItems keep the old top comment in view instead
            // of jumping to the bottom.
            loadMode = MODE_LOAD_MORE
            // The adapter's loadingMore flag is set before the request goes out. It is not reset
            // here.
            commentAdapter.loadingMore = true
            commentAdapter.notifyDataSetChanged()
            val stringStringHashMap = HashMap<String, String?>()
            stringStringHashMap["taskid"] = "getmorecomments"
            stringStringHashMap["postid"] = intent.extras!!.getString("_EXTRA_POST_ID")
            // comments[0] is the last entry of the most recent batch, given the reversed insert in
            // setItems. The list must hold at least one comment here, or index 0 throws.
            stringStringHashMap["lastpostid"] = comments[0].commentID
            viewModel.fetchComments(discussUrl, stringStringHashMap)
        }
    }

    /**
     * Request 101 restores the comment input after a successful result. Request 203 is the crop
     * screen started by openCropper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                binding.inputView.setHint("Write a comment...")
                binding.inputView.isEnabled = true
            }
        } else if (requestCode == 203) {
            // Any earlier attachment state is cleared first, whatever the crop result is, so a
            // cancelled crop also drops the previous image.
            binding.inputView.setText("")
            uploadedImageUrl = null
            LargeDataHandler.getInstance().mDiscUri = null
            LargeDataHandler.getInstance().mDiscussPostBitmap = null
            var result: CropImage.ActivityResult? = null
            if (data != null) {
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
            }

            // A null result on success throws on the !! and is caught and logged, so no image is
            // attached.
            if (resultCode == RESULT_OK) {
                try {
                    LargeDataHandler.getInstance().mDiscUri = result!!.uri
                    handleSelectedImage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (resultCode == 204) {
                // Result code 204 shows the cropper's error text. This path expects data to carry
                // a result.
                Toast.makeText(this, "Cropping failed: " + result!!.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * null is returned as the screen name.
     */
    override fun getScreenName(): String? {
        return null
    }

    /**
     * Hides the soft keyboard for the root layout's window before the default back handling runs.
     */
    public override fun onBackPressed() {
        val view = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)!!
        view.hideSoftInputFromWindow(binding.rootLayout.windowToken, 0)
        super@DiscussCommentActivity.onBackPressed()
    }

    /**
     * Removes the bus registration made in initToolbar. A failure is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            ArrayUtils.getBus().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A grant for request 701 opens the cropper after checking the permission again. A denial
     * shows the ask-again dialog. If no rationale should be shown, the settings version replaces
     * it, because showPermissionDialog dismisses the dialog already held in removeImageDialog.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode == 701) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openCropper()
                }
            } else {
                showPermissionDialog(true)
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(false)
                }
            }
        }
    }

    /**
     * Clears the sending flag each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        isSending = false
    }

    /**
     * The tag string is passed to FullScreenImageActivity as its "image" extra.
     */
    override fun onError(tag: String) {
        startActivity(Intent(this, FullScreenImageActivity::class.java).putExtra("image", tag))
    }

    /**
     * The sending flag becomes whatever handlePostAction returns for this tag and response, with
     * authorId passed along.
     */
    override fun onResult(tag: String, response: String) {
        isSending = AppUtils.handlePostAction(this, tag, response, isSending, authorId)
    }
}
