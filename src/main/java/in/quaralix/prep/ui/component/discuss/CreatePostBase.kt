/*
 * Lets the user compose a discussion post, with an optional cropped image and a poll of up to 12
 * options, or share a test-result summary as an image. initObservers reads the launch extras,
 * finds the views, attaches listeners and, in result mode, builds the summary card and table from
 * LargeDataHandler; initViews subscribes the view model's results to observer objects that are
 * given this screen. An image goes from the crop screen to onActivityResult and then to
 * uploadPostImage, and onError2 stores the response it receives as uploadedImagePath, which
 * submitPost embeds in the post HTML. pendingRequest records which request was last started
 * (uploadRetryLimit for image uploads, 13 for posts, 15 for shared results), so setItems, onError2
 * and showUploadError can react to it. The bitmap and image URI are held in the LargeDataHandler
 * singleton, and poll state is written to and read back from shared preferences when the activity
 * is recreated.
 */
package `in`.quaralix.prep.ui.component.discuss

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.news.TouchInterceptListener
import app.listeners2.ViewClickListener
import listeners.ImageMenuClickListener
import databinding.DiscussActivityCreatePostBinding
import app.binding.WalletToolbarBinding
import app.discuss.BasePostResultObserver
import app.discuss.CompoundCheckedListener
import app.discuss.CreatePostSpinnerAdapter
import app.discuss.HiltCreatePostBase
import app.discuss.ListUpdateObserver
import app.discuss.PostExitDialogListener
import app.discuss.PostSubmitClickListener
import app.discuss.PostTextWatcher
import app.discuss.StringUpdateObserver
import app.discuss.SubmitPostClickListener
import app.discuss.AddPostOrPollCoroutine
import app.discuss.uploadResultImageCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.discuss.ui.AnswerOptionAdapter
import app.discuss.ui.OptionEditAdapter
import app.discuss.ui.SummaryTableAdapter
import app.callbacks.HomeListener
import app.callbacks.OptionsCallback
import app.mitaza.ClickDispatcher
import app.clicks2.ClickHandler
import app.clicks2.ClickHandler2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.testsummary.SummeryBaseResponse
import `in`.quaralix.prep.data.dto.testsummary.SummeryModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.utils.crop_image.CropImage
import `in`.quaralix.prep.utils.crop_image.CropImageActivity
import `in`.quaralix.prep.utils.crop_image.CropImageOptions
import `in`.quaralix.prep.utils.crop_image.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.json.JSONObject
import androidx.viewbinding.ViewBindings

/**
 * Activity base for the post composer; it is its own category spinner listener and passes itself
 * to the option adapters and listener objects it creates below.
 */
@SuppressLint("Registered,ClickableViewAccessibility")
open class CreatePostBase : HiltCreatePostBase<DiscussActivityCreatePostBinding, DiscussViewModel>
    (),
    AdapterView.OnItemSelectedListener, OptionsCallback, HomeListener {
    /**
     * Post text; onBackPressed checks it to decide whether leaving needs confirmation, and
     * submitPost sends it as posthtml.
     */
    @JvmField
    var messageInput: EditText? = null
    var postImage: ImageView? = null
    @JvmField
    var addOptionsLayout: RelativeLayout? = null
    var mcqBlock: TableLayout? = null
    var imageLayout: RelativeLayout? = null
    @JvmField
    var optionsRecycler: RecyclerView? = null
    var imageMenu: ImageView? = null
    var addImageButton: RelativeLayout? = null
    var sendPostButton: TextView? = null
    var categorySpinner: Spinner? = null
    /**
     * Category names shown in the spinner, taken from the launch extras; submitPost reads the name
     * at categoryPosition, so outside result mode this must be set before a post is sent.
     */
    var categories: ArrayList<String>? = null
    /**
     * Maps category id to name; submitPost searches it by name, ignoring case, to find the
     * subcatid.
     */
    var categoriesMap: HashMap<Int, String>? = null
    @JvmField
    var answerAdapter: AnswerOptionAdapter? = null
    @JvmField
    var correctOptionRecycler: RecyclerView? = null
    @JvmField
    var noAnswerCheckBox: CheckBox? = null
    var answerLayout: RelativeLayout? = null
    var userName: String? = null
    var spinnerLayout: RelativeLayout? = null
    var resultLayout: LinearLayout? = null
    var resultCard: CardView? = null
    var buttonsCard: CardView? = null
    var submitResultView: TextView? = null
    var resultShareLayout: LinearLayout? = null
    var resultTitleView: TextView? = null
    var alertDialog: AlertDialog? = null

    @JvmField
    var optionsAdapter: OptionEditAdapter? = null
    /**
     * Poll option texts; showMcqOptions passes this same list object to both OptionEditAdapter and
     * AnswerOptionAdapter, and setAddOptionVisible creates it when null.
     */
    @JvmField
    var options: ArrayList<String>? = null
    /**
     * One progress dialog reused by image upload, post submit and result share; each of them
     * creates it on first use with the theme matching the nightmode preference.
     */
    var progressDialog2: ProgressDialog? = null

    /**
     * subcatid sent when the selected category name has no match in categoriesMap, or when that
     * map is null.
     */
    var defaultCategoryId = 1
    /**
     * Set from the response text in onError2 and cleared whenever the image is removed or a new
     * crop result arrives; when non-null, submitPost appends it to the post as an img tag.
     */
    @JvmField
    var uploadedImagePath: String? = null
    /**
     * -1 means no answer chosen, in which case submitPost sends no copt field at all; 999 sends an
     * empty copt, and any other value is sent as it is.
     */
    @JvmField
    var selectedAnswer = -1
    /**
     * True when the screen is started with _EXTRA_IS_RESULT_DATA; it switches both the layout and
     * submitPost to sharing a result summary.
     */
    @JvmField
    var isResultMode = false
    var resultTitle = ""
    var categoryPosition = 0
    @JvmField
    var isMcq = false
    @JvmField
    var hasImage = false

    /**
     * Recomputed from scratch on each back press; the _EXTRA_isRetained launch extra only gives it
     * its starting value.
     */
    @JvmField
    var hasUnsavedContent = false
    /**
     * Tag of the last request started: 0 after a Post result arrives, uploadRetryLimit for image
     * uploads, 13 for posts and 15 for shared results.
     */
    @JvmField
    var pendingRequest = 0
    /**
     * uploadPostImage writes this value into pendingRequest, and showUploadError offers the retry
     * dialog only when pendingRequest equals it, so it must stay distinct from 13 and 15.
     */
    var uploadRetryLimit = 3

    /**
     * Handles a list result whose first element is a Post. A status of 1 returns the post's string
     * form to the caller as _EXTRA_CreatedPost, drops the stored image without showing the add
     * button and closes the screen; any Post resets pendingRequest. Empty lists and lists that do
     * not start with a Post are ignored.
     */
    override fun setItems(list: List<Any>?) {
        list?.let { objectsList ->
            if (objectsList.isNotEmpty() && objectsList[0] is Post) {
                val post = objectsList[0] as Post
                if (post.status.toInt() == 1) {
                    // returnIntent is the same object as intent, so the extra set here travels
                    // with the intent passed to setResult.
                    val returnIntent = intent
                    returnIntent.putExtra("_EXTRA_CreatedPost", post.toString())
                    setResult(Activity.RESULT_OK, intent)
                    clearPostImage(false)
                    finish()
                }
                // Runs for every Post result, also after finish(), which only schedules the close.
                pendingRequest = 0
            }
        }
    }

    /**
     * Inflates the layout without a parent and assembles the binding by hand; every listed child
     * must exist, and the root must be a RelativeLayout or the cast below throws.
     */
    override fun inflateBinding(): DiscussActivityCreatePostBinding {
        val view = layoutInflater.inflate(R.layout.discuss_activity_create_post, null, false)

        // Fails on the first missing child with the id's resource name, as view binding does
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val addImage = requireView<ImageView>(R.id.add_image)
        val addOption = requireView<ImageView>(R.id.add_option)
        val appBar = requireView<AppBarLayout>(R.id.appBar)
        val bindCvResult = requireView<CardView>(R.id.bind_cv_result)
        val bindIvResult = requireView<LinearLayout>(R.id.bind_iv_result)
        val bindIvResultShare = requireView<LinearLayout>(R.id.bind_iv_result_share)
        val bindIvSubmit = requireView<TextView>(R.id.bind_iv_submit)
        val btnAddImage = requireView<RelativeLayout>(R.id.bind_mcq_post_btn_add_image)
        val btnSendPost = requireView<TextView>(R.id.bind_mcq_post_btn_send_post)
        val etMsg = requireView<EditText>(R.id.bind_mcq_post_et_msg)
        val ivPost = requireView<ImageView>(R.id.bind_mcq_post_iv_post)
        val rlAddOptions = requireView<RelativeLayout>(R.id.bind_mcq_post_rl_add_options)
        val rlAnswer = requireView<RelativeLayout>(R.id.bind_mcq_post_rl_answer)
        val rlMcqBlock = requireView<TableLayout>(R.id.bind_mcq_post_rl_mcq_block)
        val rvCorrectOption = requireView<RecyclerView>(R.id.bind_mcq_post_rv_correct_option)
        val rvImage = requireView<RelativeLayout>(R.id.bind_mcq_post_rv_image)
        val rvOptions = requireView<RecyclerView>(R.id.bind_mcq_post_rv_options)
        val spCategory = requireView<Spinner>(R.id.bind_mcq_post_sp_category)
        val cbNoAnswer = requireView<CheckBox>(R.id.bind_post_cb_no_answer)
        val rlSpinnerLayout = requireView<RelativeLayout>(R.id.bind_rl_spinner_layout)
        val tvResult = requireView<TextView>(R.id.bind_tv_result)
        val viewImageMenu = requireView<ImageView>(R.id.bind_view_image_menu)
        val buttonsCardView = requireView<CardView>(R.id.buttons_card_view)
        val footer = requireView<TableRow>(R.id.footer)
        val title = requireView<TextView>(R.id.title)
        val viewBottom = requireView<View>(R.id.view_bottom)
        val walletLayout = requireView<View>(R.id.wallet_layout)
        // The wallet toolbar is an included layout, so its own binding is built from that child
        // view and passed into the screen binding.
        val walletBinding = WalletToolbarBinding.bind(walletLayout)
        return DiscussActivityCreatePostBinding(
            view as RelativeLayout, addImage,
            addOption, appBar, bindCvResult, bindIvResult, bindIvResultShare,
            bindIvSubmit, btnAddImage, btnSendPost, etMsg, ivPost,
            rlAddOptions, rlAnswer, rlMcqBlock, rvCorrectOption,
            rvImage, rvOptions, spCategory, cbNoAnswer, rlSpinnerLayout,
            tvResult, viewImageMenu, buttonsCardView, footer, title,
            viewBottom, walletBinding
        )
    }

    override fun getViewModelClass(): Class<DiscussViewModel> {
        return DiscussViewModel::class.java
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onEvent(message: Any) {

    }

    override fun initToolbar() {

    }


    /**
     * Despite its name, sets up the whole screen: toolbar, result-mode flag, user name, view
     * references, launch extras, listeners and, in result mode, the summary. It finishes the
     * activity when result mode finds no summary data or when any step of building the summary
     * throws.
     */
    override fun initObservers() {

        // Tints the toolbar navigation icon with black80 before the toolbar is installed as the
        // action bar.
        var drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.walletLayout.secondToolbar.navigationIcon = drawable
        setSupportActionBar(binding.walletLayout.secondToolbar)

        setHomeButtonEnabled(true)


        // Result mode depends only on the presence of _EXTRA_IS_RESULT_DATA, not on its value; the
        // title extra is optional and leaves resultTitle empty when absent.
        if (intent.hasExtra("_EXTRA_IS_RESULT_DATA")) {
            isResultMode = true
            if (intent.hasExtra("_EXTRA_RESULT_TITLE")) {
                resultTitle = intent.extras!!["_EXTRA_RESULT_TITLE"]!!.toString()
            }
        }

        // The two-argument Html.fromHtml exists from API 24, so older versions use the
        // one-argument form; result mode picks the share title in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isResultMode) binding.walletLayout.toolbarTitle.text =
                Html.fromHtml(
                    getString(R.string.discuss_forum_title_share),
                    Html.FROM_HTML_MODE_LEGACY
                ) else {
                binding.walletLayout.toolbarTitle.text = Html.fromHtml(
                    getString(R.string.discuss_forum_title), Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            if (isResultMode) binding.walletLayout.toolbarTitle.text =
                Html.fromHtml(getString(R.string.discuss_forum_title_share)) else binding.walletLayout.toolbarTitle.text =
                Html.fromHtml(getString(R.string.discuss_forum_title))
        }


        binding.walletLayout.secondToolbar.setNavigationOnClickListener(ClickHandler(this, 5))

        val sp_userInfo = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE)
        val editor_userInfo = sp_userInfo.edit()

        // The display name falls back from the stored name to the part of the stored email before
        // the first '@', so a value of the form name@host gives name, and then to "My Comment"
        // when both are empty.
        userName = sp_userInfo.getString("name", "")
        if (userName == null || userName!!.isEmpty()) {
            val sp_email = applicationContext.getSharedPreferences("LoginPref", MODE_PRIVATE)
            sp_email.edit()
            userName = sp_email.getString("email", "")
            if (userName!!.contains("@")) userName = userName!!.split("@").toTypedArray()[0]
            if (userName == null || userName!!.isEmpty()) {
                userName = "My Comment"
            }
        }

        // Looked up again by the same ids the binding was built from; these nullable fields are
        // what the rest of the class uses with !!.
        postImage = findViewById(R.id.bind_mcq_post_iv_post)
        messageInput = findViewById(R.id.bind_mcq_post_et_msg)
        addOptionsLayout = findViewById(R.id.bind_mcq_post_rl_add_options)
        imageLayout = findViewById(R.id.bind_mcq_post_rv_image)
        optionsRecycler = findViewById(R.id.bind_mcq_post_rv_options)
        imageMenu = findViewById(R.id.bind_view_image_menu)
        addImageButton = findViewById(R.id.bind_mcq_post_btn_add_image)
        sendPostButton = findViewById(R.id.bind_mcq_post_btn_send_post)
        categorySpinner = findViewById(R.id.bind_mcq_post_sp_category)
        correctOptionRecycler = findViewById(R.id.bind_mcq_post_rv_correct_option)
        noAnswerCheckBox = findViewById(R.id.bind_post_cb_no_answer)
        answerLayout = findViewById(R.id.bind_mcq_post_rl_answer)
        mcqBlock = findViewById(R.id.bind_mcq_post_rl_mcq_block)
        spinnerLayout = findViewById(R.id.bind_rl_spinner_layout)
        resultLayout = findViewById(R.id.bind_iv_result)
        resultCard = findViewById(R.id.bind_cv_result)
        buttonsCard = findViewById(R.id.buttons_card_view)
        submitResultView = findViewById(R.id.bind_iv_submit)
        resultShareLayout = findViewById(R.id.bind_iv_result_share)
        resultTitleView = findViewById(R.id.bind_tv_result)

        messageInput!!.addTextChangedListener(PostTextWatcher(this))

        messageInput!!.requestFocus()

        // The options list scrolls vertically; the correct-answer picker becomes horizontal
        // because its orientation is changed after the manager is constructed.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        optionsRecycler!!.layoutManager = layoutManager
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        correctOptionRecycler!!.layoutManager = linearLayoutManager
        val i = intent
        // Compose-mode extras: categories, start position, question text, poll flag, retained
        // flag, image flag and options. Result mode skips them all, so categories stays null
        // there.
        if (i.extras != null && !isResultMode) {
            categories = i.extras!!.getStringArrayList("_EXTRA_categories")
            categoriesMap = i.extras!!["_EXTRA_categoriesMap"] as HashMap<Int, String>?
            if (intent.hasExtra("_EXTRA_spinnerPos")) {
                categoryPosition = i.extras!!.getInt("_EXTRA_spinnerPos")
                if (categories!!.size <= categoryPosition) {
                    categoryPosition = 0
                }
            }
            val preText = i.extras!!.getString("_EXTRA_QuestionText")
            messageInput!!.setText(preText)
            isMcq = i.extras!!.getBoolean("_EXTRA_isMcq")
            hasUnsavedContent = i.extras!!.getBoolean("_EXTRA_isRetained")
            hasImage = i.extras!!.getBoolean("_EXTRA_hasImage")
            // The bitmap itself is not in the extras; loadPostBitmap reads it from
            // LargeDataHandler and shows it only if it is still held there.
            if (hasImage) {
                uploadedImagePath = i.extras!!.getString("_EXTRA_uploadedPath")
                loadPostBitmap()
            }
            options = i.extras!!["_EXTRA_Options"] as ArrayList<String>?
        }
        postImage!!.setOnTouchListener(TouchInterceptListener.PARENT_TOUCH_LISTENER)
        messageInput!!.setOnTouchListener(TouchInterceptListener.PARENT_TOUCH_LISTENER)
        // Only the cap-sentences flag is set as input type; the field starts at 6 lines, drops to
        // 4 when a poll is shown and to 2 in result mode.
        messageInput!!.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        messageInput!!.setSingleLine(false)
        messageInput!!.setLines(6)
        imageMenu!!.setOnClickListener(ImageMenuClickListener(this, 5))
        addImageButton!!.setOnClickListener(ViewClickListener(this, 5))
        sendPostButton!!.setOnClickListener(SubmitPostClickListener(this, true))
        // The spinner gets its listener and adapter only when categories are non-empty; otherwise
        // categoryPosition keeps its value from the extras, or 0.
        if (categorySpinner != null && categories != null && categories!!.size > 0) {
            categorySpinner!!.onItemSelectedListener = this
            categorySpinner!!.setAdapter(CreatePostSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, categories))
            categorySpinner!!.setSelection(categoryPosition)
        }
        // Also makes options non-null before showMcqOptions and onSaveInstanceState use it.
        setAddOptionVisible(true)
        if (isMcq) showMcqOptions()
        noAnswerCheckBox!!.setOnCheckedChangeListener(CompoundCheckedListener(this, 0))
        // Result mode replaces the composer with the summary: image, category and option controls
        // are hidden, the result card and submit view are shown, and the summary table is added to
        // resultShareLayout, the view that shareSummaryImage later renders into the uploaded
        // image.
        if (isResultMode) {
            try {
                var shareData: SummeryBaseResponse? = null
                val analysis: AnalysisBaseModel? = LargeDataHandler.getInstance().summaryData
                // The newer share data is used only when the IS_NEW_ANALYSIS key is present;
                // reading it needs analysis to be non-null, and a null there throws into the catch
                // below, which finishes the activity.
                if (intent.extras!!.containsKey("IS_NEW_ANALYSIS")) {
                    shareData = analysis!!.analyticsModel.summaryShareData
                }
                if (analysis != null) {
                    hasImage = true
                    spinnerLayout!!.visibility = View.GONE
                    imageLayout!!.visibility = View.GONE
                    imageMenu!!.visibility = View.GONE
                    addImageButton!!.visibility = View.INVISIBLE
                    addOptionsLayout!!.visibility = View.INVISIBLE
                    resultLayout!!.visibility = View.VISIBLE
                    resultCard!!.visibility = View.VISIBLE
                    buttonsCard!!.visibility = View.GONE
                    submitResultView!!.visibility = View.VISIBLE
                    resultTitleView!!.visibility = View.VISIBLE
                    resultTitleView!!.text = resultTitle
                    messageInput!!.setLines(2)
                    populateSummary(analysis, shareData)
                    val recyclerView = View.inflate(this, R.layout.text_items_list, null) as RecyclerView
                    recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    recyclerView.setAdapter(SummaryTableAdapter(this, resultTitle, analysis, shareData))
                    resultShareLayout!!.addView(recyclerView)
                    submitResultView!!.setOnClickListener(PostSubmitClickListener(this))
                } else {
                    finish()
                }
            } catch (mne: Exception) {
                mne.printStackTrace()
                finish()
            }
        }
    }

    /**
     * Subscribes the view model's three LiveData results with this activity as lifecycle owner, so
     * no updates are delivered after it is destroyed.
     */
    override fun initViews() {
        viewModel.postResult.observe(this, BasePostResultObserver(this))
        viewModel.stringResult.observe(this, StringUpdateObserver(this, 0))
        viewModel.listResult.observe(this, ListUpdateObserver(this, 0))
    }


    /**
     * Appends a heading view and then one row per table entry to group: every entry but the last
     * uses the normal row layout, the last one the bold layout. Each entry needs at least seven
     * values; indices 0, 1, 3, 4, 5 and 6 fill text1 to text6 in that order, and index 2 goes to
     * text7 with a leading '/', so values "12" and "20" at indices 1 and 2 show as "12" and "/20".
     * A null list adds only the heading.
     */
    fun addSummaryRows(group: LinearLayout, rowsModel: List<List<String>>?) {
        val headings = LayoutInflater.from(this)
            .inflate(R.layout.image_item_layout, null)
        group.addView(headings)

        if (rowsModel != null) {
            for (i in 0 until rowsModel.size - 1) {
                val row = View.inflate(this, R.layout.text_item_layout, null) as LinearLayout
                val textView1 = row.findViewById<TextView>(R.id.text1)
                textView1.text = "" + rowsModel[i][0]
                val textView2 = row.findViewById<TextView>(R.id.text2)
                textView2.text = "" + rowsModel[i][1]
                val textView7 = row.findViewById<TextView>(R.id.text7)
                textView7.text = "/" + rowsModel[i][2]
                val textView3 = row.findViewById<TextView>(R.id.text3)
                textView3.text = "" + rowsModel[i][3]
                val textView4 = row.findViewById<TextView>(R.id.text4)
                textView4.text = "" + rowsModel[i][4]
                val textView5 = row.findViewById<TextView>(R.id.text5)
                textView5.text = "" + rowsModel[i][5]
                val textView6 = row.findViewById<TextView>(R.id.text6)
                textView6.text = "" + rowsModel[i][6]
                group.addView(row)
            }
            // For example a 4-entry list gives normal rows for indices 0 to 2 and a bold row for
            // index 3.
            val i = rowsModel.size - 1
            val row = View.inflate(this, R.layout.text_item_bold_layout, null) as LinearLayout
            val textView1 = row.findViewById<TextView>(R.id.text1)
            textView1.text = "" + rowsModel[i][0]
            val textView2 = row.findViewById<TextView>(R.id.text2)
            textView2.text = "" + rowsModel[i][1]
            val textView7 = row.findViewById<TextView>(R.id.text7)
            textView7.text = "/" + rowsModel[i][2]
            val textView3 = row.findViewById<TextView>(R.id.text3)
            textView3.text = "" + rowsModel[i][3]
            val textView4 = row.findViewById<TextView>(R.id.text4)
            textView4.text = "" + rowsModel[i][4]
            val textView5 = row.findViewById<TextView>(R.id.text5)
            textView5.text = "" + rowsModel[i][5]
            val textView6 = row.findViewById<TextView>(R.id.text6)
            textView6.text = "" + rowsModel[i][6]
            group.addView(row)
        }
    }


    /**
     * Renders resultShareLayout into a bitmap, writes it as PNG into the cache directory and
     * uploads it with the post text through uploadResultImageCoroutine; onError2 matches the
     * response by pendingRequest 15.
     */
    fun shareSummaryImage() {
        // Creates the dialog on first use with the theme from the nightmode preference; an
        // existing one is dismissed here and shown again after the upload starts.
        if (progressDialog2 == null) {
            val sp = getSharedPreferences("LoginPref", MODE_PRIVATE)
            val editor = sp.edit()
            val nightMode = sp.getBoolean("nightmode", false)
            progressDialog2 = if (!nightMode) {
                ProgressDialog(this, R.style.MyDialogStyle)
            } else {
                ProgressDialog(this, R.style.MyDialogStyleNightMode)
            }
        } else progressDialog2!!.dismiss()
        progressDialog2!!.setMessage("Sharing Post...")
        progressDialog2!!.setCancelable(false)
        progressDialog2!!.setCanceledOnTouchOutside(false)
        resultShareLayout!!.isDrawingCacheEnabled = true
        var b: Bitmap? = null
        // A layout not yet measured has zero size and yields no bitmap, which ends in the failure
        // toast below. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 2000 layout needs about 8.6
        // MB.
        if (resultShareLayout!!.width > 0 && resultShareLayout!!.height > 0) {
            b = Bitmap.createBitmap(
                resultShareLayout!!.width,
                resultShareLayout!!.height, Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            resultShareLayout!!.draw(c)
            resultShareLayout!!.isDrawingCacheEnabled = false
        }
        if (b != null
        ) {
            val readOnlyFields = HashMap<String, Any>()
            // A fixed file name, so each share overwrites the previous image.
            val imageFile = File(cacheDir.toString() + "/summary.png")
            val fo: OutputStream = FileOutputStream(imageFile)
            // use closes the stream even when compress throws.
            fo.use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val size = imageFile.length()
            val kb = size / 1024
            val fbody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
            readOnlyFields["fileToUpload"] = MultipartBody.Part.createFormData("fileToUpload", imageFile.name, fbody)
            readOnlyFields["taskid"] = "sharemockresult"
            readOnlyFields["resultTitle"] = resultTitle
            // resultTitle is sent both as resultTitle and as coursename.
            readOnlyFields["coursename"] = resultTitle
            readOnlyFields["usertext"] = messageInput!!.text.toString()
            // 15 marks the shared-result request
            pendingRequest = 15
            val url = LargeDataHandler.getInstance().discussUrl
            // Launched in viewModelScope, so the upload is cancelled when the view model is
            // cleared, not when this activity stops.
            viewModel.viewModelScope.launch { uploadResultImageCoroutine(viewModel, url, readOnlyFields) }
            progressDialog2!!.show()
        } else {
            Toast.makeText(this, "Could not share the selected result", Toast.LENGTH_SHORT).show()
            if (progressDialog2 != null) progressDialog2!!.cancel()
        }
    }

    /**
     * Closes the progress dialog and stores the response text as uploadedImagePath, which
     * submitPost embeds. During a result share (pendingRequest 15) a response containing "result"
     * is parsed as JSON with newlines removed, and its result field is returned to the caller as
     * _EXTRA_CREATED_POST_ID; any response in that case closes the screen, even when parsing
     * fails.
     */
    override fun onError2(response: String?) {
        if (progressDialog2 != null && progressDialog2!!.isShowing) {
            progressDialog2!!.dismiss()
        }
        uploadedImagePath = response
        try {
            if (isResultMode && pendingRequest == 15 && response != null) {
                if (response.contains("result")) {
                    val post = response.replace("\n", "")
                    try {
                        val result = JSONObject(post)
                        val postId: String = result.getString("result")
                        intent.putExtra("_EXTRA_CREATED_POST_ID", postId)
                        setResult(Activity.RESULT_OK, intent)
                        clearPostImage(false)
                    } catch (e: Exception) {
                    }
                    finish()
                } else finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Write permission is checked only up to API 29; on newer versions, or when it is already
     * granted, the crop screen opens at once. Without it, a rationale leads to the explanation
     * dialog and otherwise to a system request with code 701, which onRequestPermissionsResult
     * answers.
     */
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showStoragePermissionDialog(true)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    701
                )
            }
        } else startImageCrop()
    }

    /**
     * Appends text to options; index is the position the new option will take. Index 12 or more is
     * refused with a toast, so the list stops at 12 when callers pass the current size, and adding
     * at index 11, the 12th option, hides the add control. text must be non-null.
     */
    fun addOption(index: Int, text: String?, selectNew: Boolean) {
        if (index > 11) {
            Toast.makeText(this, "Max 12 Options", Toast.LENGTH_SHORT).show()
            return
        }
        options!!.add(text!!)
        // Setting the adapter again rebinds every row after focusIndex has been pointed at the new
        // last option.
        if (selectNew) {
            optionsAdapter!!.focusIndex = options!!.size - 1
            optionsRecycler!!.adapter = optionsAdapter
        }
        if (addOptionsLayout != null && isMcq) {
            setAddOptionVisible(true)
            // The answer picker is told about the new item only when it exists, and is then
            // scrolled to it.
            if (answerAdapter != null) {
                answerAdapter!!.notifyItemInserted(options!!.size - 1)
                correctOptionRecycler!!.smoothScrollToPosition(options!!.size - 1)
            }
            if (index == 11) setAddOptionVisible(false)
        }
    }

    /**
     * Forgets the image everywhere it is held: the shared bitmap and URI in LargeDataHandler, the
     * local flag, the uploaded path and the preview. The add button comes back only when asked;
     * callers that are closing the screen pass false.
     */
    fun clearPostImage(showAddButton: Boolean) {
        LargeDataHandler.getInstance().mDiscUri = null
        LargeDataHandler.getInstance().mDiscussPostBitmap = null
        hasImage = false
        uploadedImagePath = null
        postImage!!.setImageBitmap(null)
        imageLayout!!.visibility = View.GONE
        if (showAddButton) {
            addImageButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a non-cancelable dialog explaining the storage permission, first closing any one
     * already open. OK requests the permission again with code 701 when requestPermission is true
     * and the API is 29 or lower; otherwise it opens this app's details page in system settings.
     * Cancel only closes it.
     */
    fun showStoragePermissionDialog(requestPermission: Boolean) {
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
        // The nightmode preference only picks the dialog theme.
        val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val nightMode = sp.getBoolean("nightmode", false)
        alertDialog = if (!nightMode) {
            AlertDialog.Builder(this@CreatePostBase, R.style.MyDialogStyle).create()
        } else {
            AlertDialog.Builder(this@CreatePostBase, R.style.MyDialogStyleNightMode).create()
        }
        alertDialog!!.setTitle("Access Denied")
        alertDialog!!.setMessage("Storage permission is required to add image from device memory. Please provide permission to proceed.")
        alertDialog!!.setButton(
            DialogInterface.BUTTON_POSITIVE, "OK"
        ) { dialog, which ->
            alertDialog!!.dismiss()
            if (!requestPermission || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            } else {
                ActivityCompat.requestPermissions(
                    this@CreatePostBase,
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                    701
                )
            }
        }
        alertDialog!!.setButton(
            DialogInterface.BUTTON_NEGATIVE, "Cancel"
        ) { dialog, which -> alertDialog!!.dismiss() }
        alertDialog!!.setCancelable(false)
        alertDialog!!.show()
    }

    /**
     * Adds the top summary card and the table to resultLayout, taking both from newModel when it
     * is non-null and from model otherwise, which must then be non-null. The card is added only
     * when all six lists are present; each list is read at indices 0 to 2, time and accuracy only
     * at 0 and 2.
     */
    @SuppressLint("SetTextI18n")
    fun populateSummary(model: AnalysisBaseModel?, newModel: SummeryBaseResponse?) {
        val summaryModel2: SummeryModel = newModel?.summeryModel ?: model!!.summeryModel
        if (summaryModel2.rightList != null && summaryModel2.wrongList != null && summaryModel2.scoreList != null && summaryModel2.timeList != null && summaryModel2.percentileList != null && summaryModel2.accuracyList != null) {
            val summaryView = View.inflate(this, R.layout.topview_analysis, null) as CardView
            resultLayout!!.addView(summaryView)
            val summaryModel = newModel?.summeryModel ?: model!!.summeryModel
            val right = summaryView.findViewById<TextView>(R.id.right2)
            // For example rightList ["12", "20", "60%"] shows "12 / 20" with only "12" in the bold
            // style, and "60%" in the view below it.
            setStyledText(right, summaryModel.rightList[0], " / " + summaryModel.rightList[1])
            val right1 = summaryView.findViewById<TextView>(R.id.right3)
            right1.text = summaryModel.rightList[2]
            val wrong = summaryView.findViewById<TextView>(R.id.wrong2)
            setStyledText(wrong, summaryModel.wrongList[0], " / " + summaryModel.wrongList[1])
            val wrong1 = summaryView.findViewById<TextView>(R.id.wrong3)
            wrong1.text = "" + summaryModel.wrongList[2]
            val score = summaryView.findViewById<TextView>(R.id.score2)
            setStyledText(score, summaryModel.scoreList[0], " / " + summaryModel.scoreList[1])
            val score1 = summaryView.findViewById<TextView>(R.id.score3)
            score1.text = "" + summaryModel.scoreList[2]
            val time1 = summaryView.findViewById<TextView>(R.id.time1)
            time1.text = "" + summaryModel.timeList[0]
            val time3 = summaryView.findViewById<TextView>(R.id.time3)
            time3.text = "" + summaryModel.timeList[2]
            val acc1 = summaryView.findViewById<TextView>(R.id.acc1)
            acc1.text = "" + summaryModel.accuracyList[0]
            val acc3 = summaryView.findViewById<TextView>(R.id.acc3)
            acc3.text = "" + summaryModel.accuracyList[2]
            val perc1 = summaryView.findViewById(R.id.perc2) as TextView
            setStyledText(perc1, summaryModel.percentileList[0], " / " + summaryModel.percentileList[1])
            val perc2 = summaryView.findViewById<TextView>(R.id.perc3)
            perc2.text = "" + summaryModel.percentileList[2]
        }
        // The table is built even when the card above is skipped.
        if (newModel != null) addSummaryRows(
            resultLayout!!,
            newModel.tableList
        ) else addSummaryRows(resultLayout!!, model!!.tableList)
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column of the first row;
     * when the resolver returns no cursor, the URI's own path is used. use closes the cursor in
     * every case.
     */
    fun getFilePathFromUri(uri: Uri): String {
        val cursor = getContentResolver().query(uri, null, null, null, null)
            ?: return uri.path!!
        return cursor.use {
            it.moveToFirst()
            val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            it.getString(idx)
        }
    }

    /**
     * Hides the soft keyboard for the window that holds view, so any view attached to that window
     * works.
     */
    open fun hideKeyboard(activity: Context, view: View) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens CropImageActivity for a rectangular crop limited to 500 by 500 pixels, with guidelines
     * shown on touch. Options and source travel in one bundle under CROP_IMAGE_EXTRA_BUNDLE, and
     * the result comes back to onActivityResult under request code 203.
     */
    fun startImageCrop() {
        val cropImageOptions = CropImageOptions()
        cropImageOptions.guidelines = CropImageView.Guidelines.ON_TOUCH
        cropImageOptions.activityTitle = "Edit Image"
        cropImageOptions.cropShape = CropImageView.CropShape.RECTANGLE
        cropImageOptions.cropButtonText = "Confirm"
        cropImageOptions.maxCropResultWidth = 500
        cropImageOptions.maxCropResultHeight = 500
        cropImageOptions.allowFlipping = true
        cropImageOptions.allowFlipping = false
        cropImageOptions.validate()
        cropImageOptions.validate()
        var imageUri: Uri? = null
        val intent = Intent()
        intent.setClass(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        startActivityForResult(intent, 203)
    }

    /**
     * Reports a failed request. When pendingRequest equals uploadRetryLimit, an image upload
     * failed, and a non-cancelable dialog offers Retry, which runs uploadPostImage again on the
     * URI still held in LargeDataHandler, or Remove, which clears the image and shows the add
     * button. Other failures get a toast chosen by connectivity and by whether a post was being
     * sent.
     */
    open fun showUploadError() {
        if (progressDialog2 != null && progressDialog2!!.isShowing) {
            progressDialog2!!.dismiss()
        }
        if (pendingRequest == uploadRetryLimit) {
            val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = sp.edit()
            val nightMode = sp.getBoolean("nightmode", false)
            val dialog: AlertDialog.Builder
            dialog = if (!nightMode) {
                AlertDialog.Builder(this, R.style.MyDialogStyle)
            } else {
                AlertDialog.Builder(this, R.style.MyDialogStyleNightMode)
            }
            // activeNetworkInfo is null when there is no active network; only a connected one
            // leads to the retry wording.
            val conManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = conManager.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                dialog.setMessage("Could not upload the image. Would you like to retry or remove image ?")
            } else {
                dialog.setMessage("Could not connect to the internet. Failed to upload image.")
            }
            dialog.setPositiveButton("Retry") { dialog, which -> uploadPostImage() }
            dialog.setNegativeButton("Remove") { dialog, which -> clearPostImage(true) }
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val conManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = conManager.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                // 13 marks the add-post request
                if (pendingRequest == 13) {
                    Toast.makeText(
                        this,
                        "Could not upload your post", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        "REQUEST FAILED", Toast.LENGTH_SHORT
                    ).show()
                }
            } else Toast.makeText(
                this, "No internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the bitmap held in LargeDataHandler as the preview and hides the add button; with no
     * bitmap held nothing changes, hasImage included.
     */
    fun loadPostBitmap() {
        val bit = LargeDataHandler.getInstance().mDiscussPostBitmap
        if (bit != null) {
            hasImage = true
            imageLayout!!.visibility = View.VISIBLE
            addImageButton!!.visibility = View.INVISIBLE
            postImage!!.setImageBitmap(bit)
        }
    }

    /**
     * Sets start followed by end as the text, with the asset font and the SummaryBold appearance
     * covering only the start part; the typeface is loaded from assets on every call.
     */
    fun setStyledText(txtView: TextView, start: String, end: String) {
        val spanTxt = SpannableString(start + end)
        val sFUIDisplayTypeface =
            Typeface.createFromAsset(assets, "fonts/SF-UI-Display_Medium_Cyrillic.otf")
        spanTxt.setSpan(CustomTypefaceSpan("", sFUIDisplayTypeface), 0, start.length, 34)
        spanTxt.setSpan(TextAppearanceSpan(this, R.style.SummaryBold), 0, start.length, 34)
        txtView.text = spanTxt
    }


    /** Takes the poll off the post again: the options are dropped and their block hidden. */
    fun resetOptions() {
        isMcq = false
        options?.clear()
        selectedAnswer = -1
        // Restores the 6-line message field that showMcqOptions reduces to 4.
        messageInput!!.setLines(6)
        mcqBlock!!.visibility = View.GONE
        noAnswerCheckBox!!.visibility = View.GONE
        answerLayout!!.visibility = View.GONE
        optionsRecycler!!.visibility = View.GONE
        setAddOptionVisible(true)
    }

    /**
     * Turns the post into a poll: shrinks the message field, shows the option and answer views and
     * attaches the adapters. With existing options the adapters are built only if missing and
     * reused otherwise, and selectedAnswer is reset to -1 after a newly built edit adapter has
     * received the earlier value; with no options, four blank ones are added and both adapters are
     * rebuilt around the list.
     */
    open fun showMcqOptions() {
        isMcq = true
        messageInput!!.setLines(4)
        mcqBlock!!.visibility = View.VISIBLE
        noAnswerCheckBox!!.visibility = View.VISIBLE
        answerLayout!!.visibility = View.VISIBLE
        optionsRecycler!!.visibility = View.VISIBLE
        setAddOptionVisible(true)
        if (options != null && options!!.size > 0) {
            if (optionsAdapter == null) {
                optionsAdapter = OptionEditAdapter(this, options, selectedAnswer, this)
            }
            selectedAnswer = -1
            optionsRecycler!!.adapter = optionsAdapter
            if (answerAdapter == null) {
                answerAdapter = AnswerOptionAdapter(this@CreatePostBase, options, this)
            }
            correctOptionRecycler!!.adapter = answerAdapter
        } else {
            if (options == null) options = ArrayList()
            if (options!!.size == 0) {
                // addOption appends, so four calls with indices 0 to 3 give four blank options;
                // isMcq is already true, so each call also keeps the add control visible and
                // notifies answerAdapter if one exists.
                for (i in 0..3) {
                    addOption(i, "", false)
                }
            } else {
                for (i in options!!.indices) {
                    addOption(i, options!![i], false)
                }
            }
            optionsRecycler!!.isNestedScrollingEnabled = false
            optionsAdapter = OptionEditAdapter(
                this@CreatePostBase,
                options,
                selectedAnswer, this
            )
            optionsRecycler!!.adapter = optionsAdapter
            answerAdapter = AnswerOptionAdapter(this@CreatePostBase, options, this)
            correctOptionRecycler!!.adapter = answerAdapter
        }
    }

     /**
      * Shows the progress dialog, then either shares the result summary or sends the post. A post
      * carries taskid addpost, posthtml, subcatid, pollopts, copt when an answer is set, and
      * fromplus; pendingRequest becomes 13 after the coroutine is launched.
      */
     fun submitPost() {
        if(progressDialog2 == null){
            val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = sp.edit()
            val nightMode = sp.getBoolean("nightmode", false)
            progressDialog2 = if (!nightMode) {
                ProgressDialog(this, R.style.MyDialogStyle)
            } else {
                ProgressDialog(this, R.style.MyDialogStyleNightMode)
            }
        }else if(progressDialog2!!.isShowing){
            progressDialog2!!.dismiss()
        }
        progressDialog2!!.setMessage("Adding your post...")
        progressDialog2!!.setCanceledOnTouchOutside(false)
        progressDialog2!!.setCancelable(false)
        progressDialog2!!.show()
        // Result mode never reaches the category lookup below, which needs categories from the
        // compose extras.
        if (isResultMode) {
            try {
                shareSummaryImage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val postParams = HashMap<String, String>()
            postParams["taskid"] = "addpost"
            // The image is appended on a new line as an img tag with its path trimmed, so text "Q"
            // and path " a.png" give Q, a newline and <img src="a.png">.
            if (uploadedImagePath != null) {
                postParams["posthtml"] = messageInput!!.text.toString() + "\n<img src=\"" +
                        uploadedImagePath!!.trim { it <= ' ' } + "\">"
            } else postParams["posthtml"] = messageInput!!.text.toString()
            // Maps the selected name back to its id: categories ["Maths", "GK"] at position 1 with
            // a map {7: "gk"} give subcatid "7", and with no match the id stays defaultCategoryId.
            val value = categories!![categoryPosition]
            var id = defaultCategoryId
            if (categoriesMap != null) {
                for (key in categoriesMap!!.keys) {
                    if (categoriesMap!![key]!!.equals(value, ignoreCase = true)) {
                        id = key
                        break
                    }
                }
            }
            postParams["subcatid"] = id.toString()
            if (isMcq) {
                val optionBuilder = StringBuilder()
                for (i in options!!.indices) {
                    // Blank options are skipped and commas inside an option become "&#44", so the
                    // list stays comma separated. For example, ["a,b", " ", "c"] gives "a&#44b,c".
                    if (!options!![i].isEmpty()) {
                        val currentOption = options!![i]
                        if (!currentOption.trim { it <= ' ' }.isEmpty()) {
                            optionBuilder.append(currentOption.replace(",", "&#44"))
                            optionBuilder.append(",")
                        }
                    }
                }
                // Drops the trailing comma; a list of only blank options sends an empty pollopts.
                if (!optionBuilder.toString().isEmpty()) {
                    val optionsString =
                        optionBuilder.substring(0, optionBuilder.length - 1)
                    postParams["pollopts"] = "" + optionsString
                } else {
                    postParams["pollopts"] = ""
                }
                if (selectedAnswer != -1) {
                    // 999 stands for "no correct answer"
                    if (selectedAnswer == 999) {
                        postParams["copt"] = ""
                    } else {
                        postParams["copt"] = "" + selectedAnswer
                    }
                }
            } else {
                postParams["pollopts"] = ""
                postParams["copt"] = ""
            }
            postParams["fromplus"] = "4"

            val url = LargeDataHandler.getInstance().discussUrl
            viewModel.viewModelScope.launch { AddPostOrPollCoroutine(viewModel, url, postParams).run() }
            pendingRequest = 13
        }
    }

     /**
      * Shows or hides the add-option control and swaps its click handler between a ClickDispatcher
      * built with 1 and a ClickHandler2 built with 2; INVISIBLE keeps its space in the layout. It
      * also creates options when null, which onSaveInstanceState and addOption rely on.
      */
     fun setAddOptionVisible(addOption: Boolean) {
        if (options == null) {
            options = ArrayList()
        }
        if (addOption) {
            addOptionsLayout!!.visibility = View.VISIBLE
            addOptionsLayout!!.setOnClickListener(ClickDispatcher(this, 1))
        } else {
            addOptionsLayout!!.visibility = View.INVISIBLE
            addOptionsLayout!!.setOnClickListener(ClickHandler2(this, 2))
        }
    }

    /**
     * Handles only the crop result with request code 203 from startImageCrop. Any earlier image
     * URI, bitmap and uploaded path are cleared first, so every crop result that carries data
     * drops the previous image state; on success the new URI is stored and uploaded at once, and
     * result code 204 shows the crop error.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && requestCode == 203) {
            uploadedImagePath = null
            LargeDataHandler.getInstance().mDiscUri = null
            LargeDataHandler.getInstance().mDiscussPostBitmap = null
            val result = data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            if (resultCode == Activity.RESULT_OK) {
                try {
                    LargeDataHandler.getInstance().mDiscUri = result!!.uri
                    uploadPostImage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result!!.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks before leaving when anything would be lost: non-blank text, a held bitmap while
     * hasImage is set, or options left after an all-blank list is cleared. With nothing to lose,
     * or with messageInput not found yet, the normal back action runs; Discard is handled by
     * PostExitDialogListener and Cancel only closes the dialog.
     */
    override fun onBackPressed() {
        hideKeyboard(this, binding.title)
        hasUnsavedContent = false
        if (messageInput != null) {
            if (!messageInput!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                hasUnsavedContent = true
                messageInput!!.text.toString()
            }
            // hasImage is reset when the bitmap is gone, so a later check does not count an image
            // that is no longer held.
            if (LargeDataHandler.getInstance().mDiscussPostBitmap != null && hasImage) {
                hasUnsavedContent = true
            } else {
                hasImage = false
            }
            // For example ["", ""] is cleared and does not count, while ["a", ""] is kept whole
            // and counts; clearing empties the same list object the adapters were given.
            if (options != null && options!!.size > 0) {
                var hasOption = false
                for (i in options!!.indices) {
                    if (options!![i] != null && !options!![i].isEmpty()) {
                        hasOption = true
                    }
                }
                if (!hasOption && options != null) options!!.clear()
            }
            if (options != null && options!!.size > 0) hasUnsavedContent = true
            if (hasUnsavedContent) {
                val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = sp.edit()
                val nightMode = sp.getBoolean("nightmode", false)
                val dialog: AlertDialog.Builder
                dialog = if (!nightMode) {
                    AlertDialog.Builder(this, R.style.MyDialogStyle)
                } else {
                    AlertDialog.Builder(this, R.style.MyDialogStyleNightMode)
                }
                dialog.setMessage("Are you sure to discard the post ?")
                dialog.setPositiveButton("Discard",
                    PostExitDialogListener(this)
                )
                dialog.setNegativeButton("Cancel", null)
                dialog.show()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    /**
     * A dialog still showing when the activity goes away would leak its window, so it is dismissed
     * after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog2 != null && progressDialog2!!.isShowing) {
            progressDialog2!!.dismiss()
        }
    }

    /**
     * Only the position is stored; submitPost later reads categories at it to find the category
     * id.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        categoryPosition = position
        parent.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Answers the request with code 701. A grant on API 29 or lower is checked again and opens the
     * crop screen; on newer APIs every result, and any denial, takes the dialog path.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 701) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && grantResults.size > 0
                && grantResults[0] == 0
            ) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    startImageCrop()
                }
            } else {
                // showStoragePermissionDialog dismisses any dialog already open. So when the rationale check
                // returns false, the second call replaces this one with the version whose OK
                // button opens the app settings.
                showStoragePermissionDialog(true)
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showStoragePermissionDialog(false)
                }
            }
        }
    }

    /**
     * Restores poll state from the DiscTempPreference shared preferences that onSaveInstanceState
     * writes, not from the bundle. The poll is shown if it was active and is not visible yet, the
     * saved answer is selected one position lower, and the option list is rebuilt from the joined
     * string.
     */
    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)
        val sp = getSharedPreferences("DiscTempPreference", Context.MODE_PRIVATE)
        val myOptions = sp.getString("userOptions", "")
        selectedAnswer = sp.getInt("selectedAnswer", -1)
        isMcq = sp.getBoolean("isMcq", false)
        if (isMcq && noAnswerCheckBox!!.visibility != View.VISIBLE) {
            showMcqOptions()
        }
        // For example a stored answer of 3 calls selectOption(2); an adapter created here gets
        // options as they are before the saved list is loaded below.
        if (selectedAnswer != -1) {
            if (answerAdapter == null) {
                answerAdapter = AnswerOptionAdapter(this, options, this)
                correctOptionRecycler!!.adapter = answerAdapter
            }
            answerAdapter!!.selectOption(selectedAnswer - 1)
        }
        if (!myOptions!!.isEmpty()) {
            // Trailing empty parts are dropped, as String.split does in Java
            val list: List<String> = myOptions.split(",,,###,,,#").dropLastWhile { it.isEmpty() }
            if (options == null) options = ArrayList() else options!!.clear()
            options!!.addAll(list)
            // Each saved option is preceded by the separator, so the first part is always empty
            // and is dropped: ["a", "b"] is saved as separator, a, separator, b, splits into ["",
            // "a", "b"] and comes back as ["a", "b"]. Trailing blank options are lost, so ["a",
            // ""] comes back as ["a"].
            if (options != null && options!!.size > 0) {
                options!!.removeAt(0)
            } else {
                // Nothing was left, as with only blank options, so a new list is made and the poll
                // view is set up again.
                options = ArrayList()
                showMcqOptions()
            }
        }
    }

    /**
     * Saves poll options, selected answer and poll flag to shared preferences; options must be
     * non-null here, which setAddOptionVisible ensures during setup, and apply writes
     * asynchronously.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val sp = getSharedPreferences("DiscTempPreference", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val myOptionString = StringBuilder()
        for (op in options!!) {
            // The separator goes before each option, which onRestoreInstanceState relies on when
            // it drops the first split part; an option that itself contains the separator would
            // come back as several.
            myOptionString.append(",,,###,,,#")
            myOptionString.append(op)
        }
        editor.putString("userOptions", myOptionString.toString())
        editor.putInt("selectedAnswer", selectedAnswer)
        editor.putBoolean("isMcq", isMcq)
        editor.apply()
    }

    /**
     * Uploads the image whose URI LargeDataHandler holds. It decodes the bitmap into
     * LargeDataHandler, accepts only png, jpg or jpeg by the last path segment, shows the preview,
     * then sends the file as fileToUpload, recompressing it first when it is 5 MB or more.
     * pendingRequest is set to uploadRetryLimit so showUploadError can offer a retry.
     */
    fun uploadPostImage() {
        if (LargeDataHandler.getInstance().mDiscUri != null) {
            try {
                // A failed decode is only printed; the checks and the upload still go ahead from
                // the file.
                LargeDataHandler.getInstance().mDiscussPostBitmap =
                    MediaStore.Images.Media.getBitmap(
                        getContentResolver(),
                        LargeDataHandler.getInstance().mDiscUri
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Takes the text after the last dot of the last path segment, or an empty string when
            // there is no dot, so "IMG_1.JPG" passes and a segment without an extension is
            // refused; the bitmap decoded above stays in LargeDataHandler even when refused.
            val res = LargeDataHandler.getInstance().mDiscUri!!.lastPathSegment!!.substringAfterLast('.', "")
            if (res.equals("png", true) || res.equals("jpg", true)|| res.equals("jpeg", true)) {
                loadPostBitmap()
            } else {
                Toast.makeText(this, "Invalid image format", Toast.LENGTH_LONG).show()
                return
            }
            // The path comes from the MediaStore DATA column, or from the URI path when the
            // resolver returns no cursor.
            var file = File(getFilePathFromUri(LargeDataHandler.getInstance().mDiscUri!!))
            var length = file.length()
            // Kilobytes are truncated before the division by 1024.0: 6,000,000 bytes give 5859 KB
            // and about 5.72 MB, which takes the recompress branch.
            val sizeKb = length / 1024
            val sizeMb = sizeKb / 1024.toDouble()
            // Created on first use with the nightmode theme; an existing dialog is dismissed and
            // shown again with the upload message.
            if (progressDialog2 == null) {
                val sp = getSharedPreferences("LoginPref", MODE_PRIVATE)
                val editor = sp.edit()
                val nightMode = sp.getBoolean("nightmode", false)
                progressDialog2 = if (!nightMode) {
                    ProgressDialog(this, R.style.MyDialogStyle)
                } else {
                    ProgressDialog(this, R.style.MyDialogStyleNightMode)
                }
            } else {
                progressDialog2!!.dismiss()
            }
            progressDialog2!!.setMessage("Uploading Image...")
            progressDialog2!!.setCancelable(false)
            progressDialog2!!.setCanceledOnTouchOutside(false)
            progressDialog2!!.show()
            if (sizeMb < 5.0) {
                val fbody =
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                val multiPartFilPost = MultipartBody.Part.createFormData("fileToUpload", file.name, fbody)
                viewModel.uploadImage(
                    LargeDataHandler.getInstance().discussPostImageUrl,
                    multiPartFilPost
                )
                pendingRequest = uploadRetryLimit
            } else {
                file = File(getFilePathFromUri(LargeDataHandler.getInstance().mDiscUri!!))
                length = file.length()
                val sizeMb = length / 1024 / 1024
                // Large images are recompressed in place before upload
                try {
                    // The decoded bitmap is written back over the same file as JPEG at quality 2
                    // on the 0 to 100 scale before the upload; a failure here is only printed, and
                    // the upload continues with whatever the file then holds.
                    val image = BitmapFactory.decodeFile(file.path)
                    FileOutputStream(file).use { fOut ->
                        image.compress(
                            Bitmap.CompressFormat.JPEG, 2, fOut
                        )
                    }
                } catch (t: Throwable) {
                    t.toString()
                    t.printStackTrace()
                }
                val fbody =
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                val multiPartFilPost = MultipartBody.Part.createFormData("fileToUpload", file.name, fbody)
                viewModel.uploadImage(
                    LargeDataHandler.getInstance().discussPostImageUrl,
                    multiPartFilPost
                )
                pendingRequest = uploadRetryLimit
            }
        } else Toast.makeText(
            this,
            "Image has been corrupted. Please upload again.", Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        /** Read (and ignored) by the merged click dispatchers before they act on this screen. */
        const val DEFAULT_OPTION_INDEX = 0
    }
}
