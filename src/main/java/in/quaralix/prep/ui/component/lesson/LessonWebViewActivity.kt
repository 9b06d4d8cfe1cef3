/*
 * Shows a lesson page in a WebView and lets the user save it, with its images, under
 * filesDir/lessonNotes for offline reading. At start it checks connectivity: online, loadFromUrl
 * fetches the "url" extra, and the result returns through viewModel.webContent to
 * handleLessonWebDataResponse and displayWebContent. Offline, it looks for a saved note and passes
 * that note's folder to OfflineWebViewLoaderActivity instead. Saving runs from the menu:
 * onOptionsItemSelected sets notesDir, saveNotesToFile asks before overwriting, saveNote collects
 * image URLs off the main thread, and launchSaveTask starts the downloads and writes the page
 * text. webData, notesDir and imageSources are shared across these steps, and
 * LessonWebDownloadCallback reads the download state.
 */
package `in`.quaralix.prep.ui.component.lesson

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.binding.WebViewLayoutBinding
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat as AndroidCompat
import app.dialogs.DialogManager
import app.dialogs.TestActionListener
import app.dialogs.SnackbarUtils
import org.jsoup.nodes.Element as HtmlElement
import download.DownloadHelper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.lesson.WebContentModel
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import `in`.quaralix.prep.app.lesson.LessonWebDownloadCallback
import `in`.quaralix.prep.app.lesson.LessonWebDataFetcher
import app.lesson.LessonWebViewBaseActivity
import app.lesson.handleWriteFail
import app.lesson.loadOfflineCacheHtmlFile
import extensions.observe
import org.jsoup.Jsoup as HtmlParser
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * As the TestActionListener for the "Save Again?" dialog, only onPositiveClick does anything here;
 * the other callbacks are left empty.
 */
class LessonWebViewActivity : LessonWebViewBaseActivity<WebViewLayoutBinding, LessonWebviewViewModel>(), TestActionListener {

    /**
     * Created in initToolbar. displayWebContent calls show() on it, so content must not be
     * displayed before initToolbar has run, or the lateinit access throws.
     */
    lateinit var snackBar: Snackbar

    /**
     * URL-encoded lesson title, used both as the note's folder name and as its file name. For
     * example, "Unit 1: Cells" becomes "Unit+1%3A+Cells", and a '/' becomes %2F, so a title cannot
     * add path segments. It stays "" when there is no "nameOfOtherText" extra or when encoding
     * throws.
     */
    var fileName: String

    /**
     * The decoded page HTML. While it is blank, onCreateOptionsMenu hides the save item.
     */
    var webData: String = ""
    var isSaving: Boolean = false
    /**
     * Set only when the save item is chosen. Until then it is null, and viewExistingNotes returns
     * without doing anything.
     */
    private  var notesDir: File? = null
    /**
     * Filled by both image collectors, with a contains check so each URL is stored once.
     * launchSaveTask downloads every entry into notesDir.
     */
    private val imageSources = mutableListOf<String>()
    private var pendingIndex = 0

    // Read by LessonWebDownloadCallback: the images of the note, the one being fetched, the note's
    // folder, and whether the page text itself is already under way.
    var urlIndex = 0
    val urls: List<String> get() = imageSources
    val directory: File? get() = notesDir
    var mainFileStarted = false
    /**
     * The same extra that loadFromUrl fetches.
     */
    val mainUrl: String? get() = intent?.extras?.getString("url")

    companion object {
        const val INITIAL_STATE = 0

        // Both helpers forward to the instance startDownload, so code that holds only the activity
        // can start a download.
        fun downloadUrl(activity: LessonWebViewActivity, url: String?, filePath: String) =
            activity.startDownload(url, filePath)

        fun startDownload(activity: LessonWebViewActivity, url: String?, isMain: Boolean, filePath: String) =
            activity.startDownload(url, filePath)
    }
    /**
     * fileName has no initializer, so this block gives it a value before any lifecycle method
     * reads it.
     */
    init {
        fileName = ""
    }

    override fun inflateBinding() = WebViewLayoutBinding.inflate(layoutInflater)

    override fun getViewModelClass() = LessonWebviewViewModel::class.java

    /**
     * Sets the title and secure flag, then either starts the online load or redirects to a saved
     * offline copy. If neither happens, it shows the placeholder.
     */
    override fun initViews() {
        intent?.extras?.getString("nameOfOtherText")?.let { title ->
            setTitle(title)

            try {
               fileName = URLEncoder.encode(title, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // FLAG_SECURE blocks screenshots and screen recording of the lesson content.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        try {
            val cm =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, so that case counts as
            // offline.
            val isConnected: Boolean = activeNetwork?.isConnected == true

            if (isConnected) {
                loadFromUrl()
            } else {

                val main_type = intent?.extras?.getString("main_type")

                // These names must match the ones used in onOptionsItemSelected, saveNotesToFile
                // and launchSaveTask. With main_type "bio" and fileName "Cells", the folder is
                // lessonNotes/bio-Cells and the file is lessonNotes/bio-Cells/bio-Cells.txt.
                val path = if (main_type.isNullOrBlank()){
                    File(filesDir.absolutePath + "/lessonNotes/"+ fileName).absolutePath
                }else{
                    File(filesDir.absolutePath + "/lessonNotes/" + main_type +"-"+ fileName).absolutePath
                }

                val filePath = if (main_type.isNullOrBlank()){
                    "$path/$fileName.txt"
                }else {
                    "$path/$main_type-$fileName.txt"
                }

                val file: File = File(filePath)
                val notesBase = File(filesDir.absolutePath + "/lessonNotes")

                // Both checks reject a main_type whose separators or ".." would resolve outside
                // lessonNotes. Only after that does the saved text file's existence decide the
                // route.
                if(isWithin(notesBase, File(path)) && isWithin(notesBase, file) && file.exists()){

                    // The viewer receives the folder, not the .txt file. finish() removes this
                    // screen so Back does not return to an empty page.
                    val offlineIntent =  Intent(applicationContext, OfflineWebViewLoaderActivity::class.java)
                    offlineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    offlineIntent.putExtra("filepath", path)
                    startActivity(offlineIntent)
                    finish()

                } else{

                    // The placeholder for offline with no saved note. Tapping it closes the
                    // screen.
                    binding.container.visibility = View.VISIBLE
                }

            }
        }catch (e: Exception){
            e.printStackTrace()
        }


        binding.container.setOnClickListener { finish() }
        binding.titleText.setOnClickListener { finish() }

    }

    /** The retry of a failed page (the dispatchers' name for it). */
    fun reloadContent() = loadFromUrl()

    private fun loadFromUrl() {
        // Without a "url" extra nothing is fetched, and the screen stays on its current views.
        intent?.extras?.getString("url")?.let { url ->
            val model = viewModel
            // viewModelScope ties the fetch to the view model, so it survives rotation and is
            // cancelled only when the view model is cleared.
            model.viewModelScope.launch {
                LessonWebDataFetcher(model, url).fetch()
            }
        }
    }

    override fun initObservers() {
        observe(viewModel.webContent, ::handleLessonWebDataResponse)
        // messages also carries the offline error that postError(-1) posts when the save item is
        // tapped without a connection.
        SnackbarUtils.observeSnackbar(binding.root, this, viewModel.messages, 0)
    }

    private fun handleLessonWebDataResponse(resource: Resource<WebContentModelResponse>) {
        try {
            // Results that arrive after finish(), for example after the offline redirect, are
            // ignored.
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> binding.progressBar.visibility = View.VISIBLE
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.container.visibility = View.GONE
                        binding.titleText.visibility = View.GONE

                        binding.webView.visibility = View.VISIBLE
                        // If the data is null, the WebView is shown but nothing is loaded into it.
                        resource.data?.webContentModelResponse?.let {
                            displayWebContent(it)
                        }
                    }
                    is Resource.DataError -> {
                        binding.progressBar.visibility = View.GONE
                        binding.webView.visibility = View.GONE

                        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.activeNetworkInfo
                        val isConnected = activeNetwork != null && activeNetwork.isConnected

                        // On a failure, connectivity is checked again. With no network the
                        // tappable placeholder appears; otherwise titleText is shown in its place.
                        if (!isConnected) {
                            binding.container.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                        } else {
                            binding.titleText.visibility = View.VISIBLE
                            binding.container.visibility = View.GONE
                        }

                    }
                    else -> {}
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stores the page for saving, refreshes the menu, renders the HTML and shows the zoom hint
     * until it has been dismissed.
     */
    private fun displayWebContent(content: WebContentModel) {


        webData = content.webData

        try {
            // The content arrives URL-encoded. Decoding also turns any literal '+' into a space.
            // If decoding fails, webData becomes "", which keeps the save item hidden.
            webData = URLDecoder.decode(webData,"UTF-8")
        }catch (e:Exception){
            e.printStackTrace()
            webData = ""
        }

        try {
            if (!webData.isBlank()){
                // Rebuilds the menu so onCreateOptionsMenu runs again and now shows the save item.
                invalidateOptionsMenu()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        try {
            val data: ByteArray = webData.toByteArray(Charsets.UTF_8)
            // loadData is given base64, so '#', '%' and '?' characters in the HTML are not read as
            // URL syntax by the WebView.
            val base64: String = android.util.Base64.encodeToString(
                data,
                android.util.Base64.NO_PADDING
            )
             binding.webView.loadData(base64, "text/html", "base64")
        }catch (e: Exception){
            e.printStackTrace()
            binding.webView.loadData(webData, "text/html", "base64")
        }

        val context = applicationContext
        val pref = context.getSharedPreferences(
            "LoginPref",
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()

        // Stays false until the user taps "Got it" on the snackbar action set up in initToolbar.
        val isSnackBarClosed = pref.getBoolean("snackbarClosed", false)

        if (!isSnackBarClosed) {
            snackBar.show()
        }
    }

    override fun initToolbar() {
        val drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP);

        binding.toolbar.navigationIcon = drawable
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        // LENGTH_INDEFINITE keeps the hint on screen until its action is tapped.
        snackBar = Snackbar.make(
            findViewById<View>(android.R.id.content),
            "Pinch to Zoom",
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setActionTextColor(resources.getColor(R.color.blue_light))
        snackBar.setAction(
            "Got it"
        ) { _ ->
            val preferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putBoolean("snackbarClosed", true)
            editor.apply()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.webView.isHapticFeedbackEnabled = false
        // Enables the pinch zoom that the snackbar hint describes.
        binding.webView.settings.builtInZoomControls = true
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Below API 23 the override configuration is dropped rather than passed to the base class.
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * The first call happens before any content has arrived, so item 0 starts hidden. It becomes
     * visible after displayWebContent calls invalidateOptionsMenu with non-blank webData.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_save, menu)

        if (menu.size() != 0){

            if (!webData.isBlank()){
                menu.getItem(0).setVisible(true)
            } else{
                menu.getItem(0).setVisible(false)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> {
                // Saving needs a connection because the images are downloaded at save time.
                val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                val isConnected: Boolean = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) {
                    try {
                        val main_type = intent?.extras?.getString("main_type")

                        // Uses the same folder naming as the offline lookup in initViews, so the
                        // saved note can be found later.
                        notesDir = if (main_type.isNullOrBlank()){
                            File(filesDir.absolutePath + "/lessonNotes/"+ fileName)
                        }else {
                            File(filesDir.absolutePath + "/lessonNotes/" + main_type +"-"+ fileName)
                        }

                        // A failed require throws IllegalArgumentException, which the catch below
                        // absorbs. No folder is created and nothing is saved.
                        require(isWithin(File(filesDir.absolutePath + "/lessonNotes"), notesDir!!)) {
                            "Notes folder is outside lessonNotes"
                        }

                        if (!notesDir!!.exists()) {
                            notesDir!!.mkdirs() // < -- CREATE THE DIRECTORY(IES)
                        }

                        // isSaved false means an existing note triggers the confirmation dialog
                        // instead of being overwritten.
                        saveNotesToFile(fileName, false)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    viewModel.postError(-1)
                }
                // Returns false even though the item was handled here.
                return false
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= 23) {
            // Only request code 1001 is handled. The Retry button below requests it again, which
            // brings the result back into this method.
            if (requestCode == 1001) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AndroidCompat.checkSelfPermission(
                        this@LessonWebViewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    val pref = this.getSharedPreferences(
                        "LoginPref",
                        Context.MODE_PRIVATE
                    )
                    val editor = pref.edit()

                    val nightModeFlags = pref.getBoolean("nightmode",false)

                    // The dialog style follows the "nightmode" flag stored in LoginPref.
                    val builder = if (nightModeFlags) AlertDialog.Builder(this,
                        R.style.MyDialogStyleNightMode) else AlertDialog.Builder(this,
                        R.style.MyDialogStyle)

                    builder.setTitle("Access Denied")
                    // shouldShowRequestPermissionRationale is false after the user has chosen not
                    // to be asked again, so the only way forward is the app's settings page.
                    if (!shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        builder.setMessage("Storage permission is required for Notes. Please enable storage permissions in settings page.")
                        builder.setPositiveButton("Settings") { _, _ ->
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        }
                    } else {
                        builder.setMessage("Storage permission is required for Notes. Click on retry to grant access.")
                        builder.setPositiveButton("Retry") { _, _ ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1001
                            )
                        }
                    }
                    builder.setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.setOnCancelListener { dialog ->
                        dialog.dismiss()
                    }
                    builder.show()
                }
            }
        }
    }

    /**
     * Builds the target .txt path inside notesDir and saves either directly or after confirmation.
     */
    private fun saveNotesToFile(fileName: String, isSaved: Boolean) {
        try {
            val main_type = intent?.extras?.getString("main_type")

            val outputFilePath = if (main_type.isNullOrBlank()){
                "${notesDir?.absolutePath}/$fileName.txt"
            }else {
                "${notesDir?.absolutePath}/$main_type-$fileName.txt"
            }

            // When notesDir is null, the elvis default makes this check pass.
            require(notesDir?.let { isWithin(it, File(outputFilePath)) } ?: true) {
                "Notes file is outside the notes folder"
            }

            // isSaved is true only when coming from onPositiveClick, so the exists check is skipped and
            // the note is written again.
            if (isSaved){
                showProgress("Saving notes....")
                saveNote(true, webData)
            }else {

                val file = File(outputFilePath)

                val isFileExist = file.exists()
                if (!isFileExist){
                    showProgress("Saving notes....")
                    saveNote(true, webData)
                } else {
                    // Choosing "Yes" reaches onPositiveClick, which calls back here with isSaved set to
                    // true.
                    val dialogManager = DialogManager.getInstance()
                    dialogManager?.showTestConfirmDialog(this,
                            this, "Save Again?",
                            "Already saved note", "Yes", "No",
                            false, false, false
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty; this screen uses only the positive answer of the dialog.
     */
    override fun onSubmitAction(value: Int) {
    }

    override fun onDataLoadCancel() {
    }

    // Collects image sources found in the HTML held by the page's script blocks.
    private fun collectImageSources(htmlBody: String) {

        val tags: List<HtmlElement>

        // The text of each script block is parsed again as HTML. Its img src values are stored
        // exactly as written, relative paths included.
        val doc = HtmlParser.parse(htmlBody)

        tags = doc.getElementsByTag("script")
        var i = -1

        while (++i < tags.size) {

            for (element in tags[i].dataNodes()) {
                val child: HtmlElement =
                    HtmlParser.parse(element.wholeData)
                val childList: List<HtmlElement> =
                    child.getElementsByTag("img")

                var index = -1

                while (++index < childList.size) {
                    val single: HtmlElement = childList[index]
                    val url: String = single.attr("src")

                    if (!imageSources.contains(url)) {
                        imageSources.add(url)
                    }
                }
            }
        }

    }

    private fun collectImagesFromHtml(content: String) {
        try {
            val doc = HtmlParser.parse(content)
            val list: List<HtmlElement> = doc.getElementsByTag("img")
            val size = list.size
            for (i in 0 until size) {
                val single: HtmlElement = list[i]
                // absUrl resolves against the document's base URI. This document is parsed without
                // one, so only src values that are already absolute come back unchanged, and the
                // others come back empty.
                val url: String = single.absUrl("src")

                if (!imageSources.contains(url)) {
                    imageSources.add(url)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveNote(isOfflineBuild: Boolean, content: String) {

        // Runs in a new IO scope that is not tied to the activity's lifecycle. Both collectors
        // finish before launchSaveTask reads imageSources.
        CoroutineScope(Dispatchers.IO).launch {
            collectImagesFromHtml(content)
            collectImageSources(content)
            launchSaveTask(content, isOfflineBuild, notesDir?.absolutePath.toString())
        }
    }

    /**
     * Downloads one URL to filePath through the shared DownloadHelper. Roaming and metered
     * networks are not allowed, and downloads are resumable. LessonWebDownloadCallback receives
     * the activity so it can read urls, urlIndex and directory. Any exception from the builder is
     * caught and ignored.
     */
    fun startDownload(url: String?, filePath: String) {
        try {

            val downloader = DownloadHelper.getInstance()

            if (downloader != null) {

                downloader
                    .builderFor(this)
                    .setRequestUrl(url)
                    .setDestination(File(filePath))
                    .setNotificationVisibility(true)
                    .setIsRoamingAllowed(false)
                    .setIsResumable(true)
                    .setIsMeteredAllowed(false)
                    .start(
                        LessonWebDownloadCallback(
                            this
                        )
                    )
            }

        } catch (e: Exception) {
        }
    }

    private fun launchSaveTask(content: String, isOfflineBuild: Boolean, filePath: String) {

        CoroutineScope(Dispatchers.IO).launch {
            for (source in imageSources) {
                // Each image is stored under the last segment of its URL, so ".../img/p1.png"
                // becomes "p1.png". A source that is empty or ends in ".." resolves to the folder
                // itself or its parent, and isWithin skips it.
                val destination = File(filePath, source.substringAfterLast('/'))
                if (isWithin(File(filePath), destination)) {
                    startDownload(source, destination.absolutePath)
                }
            }

            // Every image was started above, so the callback's chain has none left to fetch, and the
            // page text is written here from memory.
            urlIndex = imageSources.size
            mainFileStarted = true
            val mainType = intent?.extras?.getString("main_type")
            // Matches the path that saveNotesToFile checked and that initViews looks for when
            // offline.
            val notePath = if (mainType.isNullOrBlank()) "$filePath/$fileName.txt" else "$filePath/$mainType-$fileName.txt"
            loadOfflineCacheHtmlFile(isOfflineBuild, content, this@LessonWebViewActivity, notePath)

            // Hides the progress indicator once loadOfflineCacheHtmlFile has returned.
            awaitNoteLoad()
        }
    }

    fun onWriteFail() = handleWriteFail(this)

    /** Opens the note just saved, as the offline path in initViews does. */
    fun viewExistingNotes() {
        val folder = notesDir ?: return
        startActivity(Intent(applicationContext, OfflineWebViewLoaderActivity::class.java).putExtra("filepath", folder.absolutePath))
    }

    /**
     * Compares canonical paths so ".." and symbolic links are resolved before the check. Appending
     * the separator means "lessonNotes2" does not count as inside "lessonNotes", and the base
     * itself does not count either. Any I/O error gives false.
     */
    private fun isWithin(base: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * "Yes" on "Save Again?" writes the note again and skips the exists check.
     */
    override fun onPositiveClick() {
        saveNotesToFile(fileName, true)
    }

    override fun onNegativeClick() {
    }

    private suspend fun awaitNoteLoad(){
        // Views may only be touched on the main thread, so the call switches there from the IO
        // coroutine.
        withContext(Dispatchers.Main) {
            binding.progressBar.visibility = View.GONE
        }
    }

}
