/*
 * Shows the discussion notifications screen: it inflates the layout into a binding by hand, asks
 * DiscussViewModel for notifications, and renders the InAppNotification that reaches onEvent. Five
 * state views (progress, list, no data, no internet, oops) are switched so that just one is
 * visible after each change. requestState is set to pendingRequestState when a request starts and
 * back to DEFAULT_REQUEST_STATE when a notification result arrives. onNetworkChanged reads it to
 * choose between leaving the screen alone and offering a retry. The no-internet and oops views
 * both retry through loadNotifications.
 */
package `in`.quaralix.prep.ui.component.discuss

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.InAppNotification
import `in`.quaralix.prep.data.eventbus.OnNotificationRead
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import java.util.HashMap
import kotlinx.coroutines.launch
import app.discuss.CategoryObserver
import app.discuss.InAppNotificationActivityBase
import app.discuss.InAppNotificationObserver
import app.discuss.ui.NotificationAdapter
import app.binding.ActivityDiscussNotificationBinding
import app.callbacks.FailureCallback
import app.callbacks.HomeListener

class DiscussInAppNotificationActivity : InAppNotificationActivityBase<ActivityDiscussNotificationBinding, DiscussViewModel>(), HomeListener,
    FailureCallback {
    /**
     * Holds DEFAULT_REQUEST_STATE (0) while idle or after a result, and pendingRequestState (1)
     * from loadNotifications until onEvent receives an InAppNotification.
     */
    var requestState: Int = DEFAULT_REQUEST_STATE
    // Value of requestState while a notifications request is in flight
    var pendingRequestState: Int = 1
    /**
     * Sent as the "accesstime" request parameter. It stays "0" unless the launching intent carries
     * LASTACCESSTIME.
     */
    var lastAccessTime : String = "0"
    /**
     * Item lists are ignored here; the list is built in onEvent.
     */
    override fun setItems(data: List<Any>?) {}

    /**
     * Looks up each required view in a fixed order, updating missingId just before every lookup so
     * that a failure names the first absent view. For example, if appBar and the no-data layout
     * are found but bind_rl_no_internet is not, missingId ends as bind_rl_no_internet and the
     * exception names it. The root must be a RelativeLayout, or the cast throws a
     * ClassCastException.
     */
    override fun inflateBinding(): ActivityDiscussNotificationBinding {
        val inflate = layoutInflater.inflate(R.layout.discuss_notification_activity, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.appBar
        val appBar = ViewBindings.findChildViewById(inflate, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.bind_rl_no_data_layout
            val noDataLayout = ViewBindings.findChildViewById(inflate, R.id.bind_rl_no_data_layout) as RelativeLayout?
            if (noDataLayout != null) {
                missingId = R.id.bind_rl_no_internet
                val noInternetLayout = ViewBindings.findChildViewById(inflate, R.id.bind_rl_no_internet) as RelativeLayout?
                if (noInternetLayout != null) {
                    missingId = R.id.bind_rl_oops_layout
                    val oopsLayout = ViewBindings.findChildViewById(inflate, R.id.bind_rl_oops_layout) as RelativeLayout?
                    if (oopsLayout != null) {
                        missingId = R.id.bind_rl_progress_layout
                        val progressLayout = ViewBindings.findChildViewById(inflate, R.id.bind_rl_progress_layout) as RelativeLayout?
                        if (progressLayout != null) {
                            missingId = R.id.bind_rv_notifications
                            val notificationsView = ViewBindings.findChildViewById(inflate, R.id.bind_rv_notifications) as RecyclerView?
                            if (notificationsView != null) {
                                missingId = R.id.llContainer
                                val container = ViewBindings.findChildViewById(inflate, R.id.llContainer) as RelativeLayout?
                                if (container != null) {
                                    missingId = R.id.no_comment_icon
                                    val noCommentIcon = ViewBindings.findChildViewById(inflate, R.id.no_comment_icon) as ImageView?
                                    if (noCommentIcon != null) {
                                        missingId = R.id.no_response_icon
                                        val noResponseIcon = ViewBindings.findChildViewById(inflate, R.id.no_response_icon) as ImageView?
                                        if (noResponseIcon != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar) as Toolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.toolbar_txt
                                                val toolbarTxt = ViewBindings.findChildViewById(inflate, R.id.toolbar_txt) as TextView?
                                                if (toolbarTxt != null) {
                                                    return ActivityDiscussNotificationBinding(inflate as RelativeLayout, appBar, noDataLayout, noInternetLayout,
                                                        oopsLayout, progressLayout, notificationsView, container, noCommentIcon, noResponseIcon, toolbar,
                                                        toolbarTxt)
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
        // getResourceName turns the numeric id into its "package:type/entry" name for the message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<DiscussViewModel> {
        return DiscussViewModel::class.java
    }

    override fun getScreenName(): String? = null

    override fun initObservers() {
        // Starts the first notifications request.
        loadNotifications()
    }

    override fun initViews() {
        (viewModel as DiscussViewModel).categoryData.observe(this, CategoryObserver(this, 0))
        (viewModel as DiscussViewModel).notificationData.observe(this, InAppNotificationObserver(this, 0))
    }

    /**
     * Besides the toolbar, this sets the access time, shows the progress view, registers for
     * EventBus events and wires up the list and the retry views.
     */
    override fun initToolbar() {
        binding!!.toolbar.setNavigationIcon(R.drawable.icon_toolbar_white)
        setSupportActionBar(binding!!.toolbar)
        setHomeButtonEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding!!.toolbarTxt.text = "Notifications"

        Glide.with(this).load(R.drawable.no_notification_icon).into(binding!!.noCommentIcon)
        Glide.with(this).load(R.drawable.no_response_icon).into(binding!!.noResponseIcon)

        if(intent.hasExtra("LASTACCESSTIME")){
            // Converted with toString, so an extra of any type is accepted.
            lastAccessTime = intent.extras!!.get("LASTACCESSTIME")!!.toString()
        }
        showProgress()

        // EventBus throws if this object is already registered or has no subscriber methods. The
        // exception is printed and setup continues.
        try {
            EventBus.getDefault().register(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The orientation is already vertical from the constructor, so this line leaves it as it
        // was.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.bindRvNotifications.layoutManager = layoutManager
        // Tapping either error view sends the request again with the same access time.
        binding!!.bindRlNoInternet.setOnClickListener { loadNotifications() }
        binding!!.bindRlOopsLayout.setOnClickListener { loadNotifications() }
    }

    /**
     * Builds the task parameters, shows progress, marks the request as pending and launches the
     * fetch in viewModelScope. The coroutine is tied to the view model's lifetime rather than the
     * activity's. With no view model, it shows the oops view straight away and leaves requestState
     * unchanged.
     */
    fun loadNotifications() {


        viewModel?.let {
            val taskParams: HashMap<String, Any> = HashMap()

            taskParams["taskid"] = "getnotifications"
            taskParams["accesstime"] = lastAccessTime

            showProgress()
            requestState = pendingRequestState
            val discussViewModel = viewModel as DiscussViewModel
            // The endpoint comes from the LargeDataHandler singleton on every call, so a changed
            // URL takes effect on the next request.
            val url: String = LargeDataHandler.getInstance().discussUrl

            discussViewModel.viewModelScope.launch {
                discussViewModel.fetchNotifications(url, taskParams)
            }
        }?: run {
            showOopsView()
        }
    }

    override fun onEvent(`object`: Any) {
        // Other event types are ignored and do not reset requestState.
        if (`object` is InAppNotification) {
            requestState = DEFAULT_REQUEST_STATE
            val notes = `object`.getNotes()

            // A null or empty notes list shows the no-data view instead of an empty list.
            if (notes != null && notes.size > 0) {
                // numnew is passed through to the adapter together with the notes.
                val notificationAdapter = NotificationAdapter(this, notes,`object`.numnew)
                binding!!.bindRvNotifications.adapter = notificationAdapter
                binding!!.bindRlNoDataLayout.visibility = View.GONE
                binding!!.bindRlProgressLayout.visibility = View.GONE
                binding!!.bindRvNotifications.visibility = View.VISIBLE
                binding!!.bindRlNoInternet.visibility = View.GONE
                binding!!.bindRlOopsLayout.visibility = View.GONE
                // Only posted when notes were shown, so an empty result never sends
                // OnNotificationRead.
                EventBus.getDefault().post(OnNotificationRead())
            } else {
                binding!!.bindRlNoDataLayout.visibility = View.VISIBLE
                binding!!.bindRlProgressLayout.visibility = View.GONE
                binding!!.bindRvNotifications.visibility = View.GONE
                binding!!.bindRlNoInternet.visibility = View.GONE
                binding!!.bindRlOopsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Offline always shows the no-internet view, even with no request pending. When online, it
     * shows the oops view (whose tap retries) only while a request is pending. When online and
     * idle, the screen is left as it is.
     */
    fun onNetworkChanged() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo == null || !networkInfo.isConnected) {
            binding!!.bindRlNoDataLayout.visibility = View.GONE
            binding!!.bindRlProgressLayout.visibility = View.GONE
            binding!!.bindRvNotifications.visibility = View.GONE
            binding!!.bindRlNoInternet.visibility = View.VISIBLE
            binding!!.bindRlOopsLayout.visibility = View.GONE
        } else if (requestState == pendingRequestState) {
            showOopsView()
        }
    }

    /**
     * Hides the other four state views, so only the oops view stays visible.
     */
    fun showOopsView() {
        binding!!.bindRlNoDataLayout.visibility = View.GONE
        binding!!.bindRlProgressLayout.visibility = View.GONE
        binding!!.bindRvNotifications.visibility = View.GONE
        binding!!.bindRlNoInternet.visibility = View.GONE
        binding!!.bindRlOopsLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the other four state views while a request runs.
     */
    fun showProgress() {
        binding!!.bindRlNoDataLayout.visibility = View.GONE
        binding!!.bindRlProgressLayout.visibility = View.VISIBLE
        binding!!.bindRvNotifications.visibility = View.GONE
        binding!!.bindRlNoInternet.visibility = View.GONE
        binding!!.bindRlOopsLayout.visibility = View.GONE
    }

    /**
     * The window is set up before super.onCreate. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * statusBarColor to take effect, so the gradient background shows through the transparent
     * status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        val background = resources.getDrawable(R.drawable.gradient_theme)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing once the activity is finishing. Offline, it shows a toast. Online, it opens
     * DiscussPermaLinkActivity with str passed as the post id extra.
     */
    override fun onFailureReported(str: String) {
        if (!isFinishing()) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo == null || !networkInfo.isConnected) {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, DiscussPermaLinkActivity::class.java)
                intent.putExtra("_EXTRA_POST_ID", str)
                startActivity(intent)
            }
        }
    }

    /**
     * Errors reported here are ignored.
     */
    override fun onError2(s : String?){

    }

    companion object {
        /**
         * Must differ from pendingRequestState (1). Otherwise an idle screen would look pending,
         * and onNetworkChanged would show the oops view on every reconnect.
         */
        val DEFAULT_REQUEST_STATE: Int = 0
    }
}
