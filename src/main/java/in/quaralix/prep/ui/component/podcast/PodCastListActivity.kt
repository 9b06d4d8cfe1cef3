/*
 * Shows a list of podcasts fetched through PodcastViewModel and runs a bottom-sheet player that
 * talks to PodCastService. podcastList is first filled from LargeDataHandler's cache in initViews,
 * and a network load is requested only when that cache is empty; results come back through
 * ResourceObserver into handlePodcastModel, which refills the list and the cache. initViews starts
 * and binds the service through PlayerConnector, wires the sheet controls, then collects
 * PlayerInfos, PodcastContoller and ToggleControl events from EventBus to update times, icons,
 * buffering state and playback starts. sheetBehavior is lateinit and set only in initToolbar, so
 * initToolbar must run before initViews or onBackPressed touch it. onDestroy removes this screen's
 * entry from PlayerConnector.connections and clears the shared service once no entries remain.
 */
package `in`.quaralix.prep.ui.component.podcast

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.podcast.PodcastModel
import `in`.quaralix.prep.data.dto.podcast.PodcastModelResponse
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.data.eventbus.PodcastContoller
import `in`.quaralix.prep.data.eventbus.ToggleControl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import `in`.quaralix.prep.views.SnappingRecyclerView
import actions.ActionClickListener
import app.clicks2.ClickHandler2 as CommandClickListener
import app.clicks2.SwitchClickListener as TaskClickListener
import app.adapter3.PodCastAdaptor
import app.adapter3.SpeedAdaptor
import events.EventBus
import app.dialogs2.ClickDispatcher as ViewClickHandler
import app.binding.MainActivityBinding
import app.binding.PlayerControlsBinding4 as PodcastPlayerSheetBinding
import app.binding.WalletToolbarBinding
import extensions.observe
import app.ui.events.PrimaryClickListener
import app.ui.events.SecondaryClickListener
import app.clicks2.SwitchClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import listeners.IndexedClickListener
import app.ui.base.BaseActivity
import app.player3.PodCastBinding as PlayerConnector
import player.SharedClickListener
import selection.TabTitleConfigurator
import java.util.Locale
import java.util.concurrent.TimeUnit

class PodCastListActivity : BaseActivity<MainActivityBinding, PodcastViewModel>() {
    /**
     * Assigned in initToolbar; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<View>
    /**
     * Null until initViews binds the service, and stays null if bindService returns false, so
     * every use goes through a safe call or a null check.
     */
    var podPlayer: PlayerConnector.PodCastController? = null
    /**
     * Created in initViews; handlePodcastModel, the connection callback and the event collectors
     * call notifyDataSetChanged on it after changing the list or its flags.
     */
    var podcastAdapter: PodCastAdaptor? = null
    var selectedIndex = 0
    /**
     * Mirrors the latest PlayerInfos event; the sheet callback reads it on collapse to pick the
     * play or pause icon.
     */
    var isPlaying: Boolean = false
    /**
     * Set by the sheet callback; while true, PlayerInfos updates leave nextIcon alone because the
     * expanded sheet shows the expand icon there.
     */
    var isSheetExpanded = false
    /**
     * One inner list per podcast; cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same list object.
     */
    var podcastList = mutableListOf<List<Any?>>()
    /**
     * Set in onServiceConnected to the player's URL, but only when the player is both playing and
     * prepared.
     */
    var selectedPodcast: String = ""
    /**
     * Duration text of the last episode started through a PodcastContoller event; shown in
     * durationText whenever a PlayerInfos event carries a negative time.
     */
    var currentTime: String = "00:00"


    override fun initObservers() {
        observe(viewModel.podcastResult, ResourceObserver(this@PodCastListActivity))
    }

    /**
     * Maps each podcast result state to the screen: Loading shows the progress dialog, Success
     * with a non-null podcastModel goes to handlePodcastModel, and DataError only dismisses
     * progress; any other state is ignored.
     */
    class ResourceObserver(private val activity: PodCastListActivity) :
        (Resource<PodcastModelResponse>) -> Unit {

        override fun invoke(resource: Resource<PodcastModelResponse>) {
            try {
                // Results that arrive while the activity is finishing are dropped, so views of a
                // closing screen are not touched.
                if (activity.isFinishing) return
                when (resource) {
                    is Resource.Loading -> {
                        activity.showProgress(activity.getString( R.string.str_please_wait))
                    }
                    is Resource.Success -> {
                        // On this path progress is dismissed inside handlePodcastModel, so a
                        // Success without data or model leaves the dialog as it is.
                        resource.data?.podcastModel?.let { model ->
                            activity.handlePodcastModel(model)
                        }
                    }
                    is Resource.DataError -> {
                        activity.dismissProgress()
                    }
                    else -> {}

                }
            } catch (e:Exception){
                // Any exception from the branches is printed and swallowed, so one bad result
                // cannot crash the observer.
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds MainActivityBinding by hand: every required view is looked up by ID, and a missing
     * one throws NullPointerException naming its resource, so layout IDs and these lookups must
     * change together.
     */
    override fun inflateBinding(): MainActivityBinding {
        fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Inflated with no parent, so the root is returned as is; it is later cast to
        // CoordinatorLayout, so the layout root must stay that type.
        val view = layoutInflater.inflate(R.layout.activity_podcastlist, null, false)
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
            ?: throw missingView(view, R.id.appBar)
        val sheet = ViewBindings.findChildViewById<View>(view, R.id.bottomsheet)
            ?: throw missingView(view, R.id.bottomsheet)
        // Player views are searched inside the sheet only; the sheet itself must be a
        // RelativeLayout, or the cast below throws ClassCastException.
        val basePlayerInfo = ViewBindings.findChildViewById<LinearLayout>(sheet, R.id.base_player_info)
            ?: throw missingView(sheet, R.id.base_player_info)
        val sheetRoot = sheet as RelativeLayout
        val current = ViewBindings.findChildViewById<TextView>(sheet, R.id.current)
            ?: throw missingView(sheet, R.id.current)
        val indicator = ViewBindings.findChildViewById<TextView>(sheet, R.id.indicator)
            ?: throw missingView(sheet, R.id.indicator)
        val playNext = ViewBindings.findChildViewById<ImageView>(sheet, R.id.playNext)
            ?: throw missingView(sheet, R.id.playNext)
        val playPrev = ViewBindings.findChildViewById<ImageView>(sheet, R.id.playPrev)
            ?: throw missingView(sheet, R.id.playPrev)
        val playingStatus = ViewBindings.findChildViewById<TextView>(sheet, R.id.playing_status)
            ?: throw missingView(sheet, R.id.playing_status)
        val playpause = ViewBindings.findChildViewById<ImageView>(sheet, R.id.playpause)
            ?: throw missingView(sheet, R.id.playpause)
        val prev = ViewBindings.findChildViewById<ImageView>(sheet, R.id.prev)
            ?: throw missingView(sheet, R.id.prev)
        val reset = ViewBindings.findChildViewById<TextView>(sheet, R.id.reset)
            ?: throw missingView(sheet, R.id.reset)
        val ruler = ViewBindings.findChildViewById<SnappingRecyclerView>(sheet, R.id.ruler)
            ?: throw missingView(sheet, R.id.ruler)
        val seek = ViewBindings.findChildViewById<AppCompatSeekBar>(sheet, R.id.seek)
            ?: throw missingView(sheet, R.id.seek)
        val some = ViewBindings.findChildViewById<TextView>(sheet, R.id.some)
            ?: throw missingView(sheet, R.id.some)
        val speed = ViewBindings.findChildViewById<TextView>(sheet, R.id.speed)
            ?: throw missingView(sheet, R.id.speed)
        val total = ViewBindings.findChildViewById<TextView>(sheet, R.id.total)
            ?: throw missingView(sheet, R.id.total)
        val wheelBase = ViewBindings.findChildViewById<LinearLayout>(sheet, R.id.wheel_base)
            ?: throw missingView(sheet, R.id.wheel_base)
        val white = ViewBindings.findChildViewById<RelativeLayout>(sheet, R.id.white)
            ?: throw missingView(sheet, R.id.white)
        // Arguments are positional and must match the sheet binding constructor's order; sheetRoot
        // fills both the first and the third slot.
        val sheetBinding = PodcastPlayerSheetBinding(
            sheetRoot, basePlayerInfo, sheetRoot,
            current, indicator, playNext, playPrev, playingStatus,
            playpause, prev, reset, ruler, seek,
            some, speed, total, wheelBase,
            white
        )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.podcast_recycler_view)
            ?: throw missingView(view, R.id.podcast_recycler_view)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        val noPodcastText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no_podcast)
            ?: throw missingView(view, R.id.tv_no_podcast)
        val walletLayer = ViewBindings.findChildViewById<View>(view, R.id.wallet_layer)
            ?: throw missingView(view, R.id.wallet_layer)
        return MainActivityBinding(
            view as CoordinatorLayout,
            appBar, sheetBinding, recyclerView, toolbar, noPodcastText,
            WalletToolbarBinding.bind(walletLayer)
        )
    }


    override fun getViewModelClass(): Class<PodcastViewModel> {
        return PodcastViewModel::class.java
    }


    /**
     * Sets up the toolbar and creates sheetBehavior, which later code in initViews and
     * onBackPressed depends on.
     */
    override fun initToolbar() {
        val myDrawable: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        // SRC_ATOP keeps the icon's shape and paints it in black80.
        myDrawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.navigationIcon = myDrawable
        binding.content.toolbarTitle.text = "Podcasts"
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)

        // from throws IllegalArgumentException unless the sheet view is a CoordinatorLayout child
        // whose behavior is a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomsheet.bottomSheet)

        // getDimension returns pixels as a float; toInt drops the fraction.
        sheetBehavior.setPeekHeight(resources.getDimension(R.dimen.peek_height_podcast).toInt())
        binding.toolbar.setNavigationOnClickListener(TaskClickListener(this, 14))


        // The list is laid out vertically, one podcast per row.
        binding.podcastRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
    }


    /**
     * Always dismisses progress first; a non-empty list replaces podcastList, is saved in
     * LargeDataHandler so the next initViews can skip the network, and refreshes the adapter,
     * while a null or empty list shows titleText and hides the recycler.
     */
    fun handlePodcastModel(podcastModel: PodcastModel) {
        dismissProgress()
        try {
            if (podcastModel.podCastList != null && podcastModel.podCastList.isNotEmpty()) {
                binding.titleText.visibility = View.GONE

                binding.podcastRecyclerView.visibility = View.VISIBLE
                podcastList.clear()
                podcastList.addAll(podcastModel.podCastList)
                val instance = LargeDataHandler.getInstance()
                // If getInstance returns null the cache is not updated and the next opening of
                // this screen loads again.
                instance?.setPodcastData(podcastList)
                podcastAdapter?.notifyDataSetChanged()
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.podcastRecyclerView.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Errors while applying the model are printed and ignored; progress has already been
            // dismissed by then.
            e.printStackTrace()
        }
    }

    companion object {

        val INITIAL_STATE = 0


        /**
         * Only the bottom value is converted from dp to pixels; left, top and right are applied as
         * pixels. Example: bottom 50 at density 2.0 gives 50 * 2.0 + 0.5 = 100.5, so 100 px; at
         * density 1.5 it gives 75.5, so 75 px. Callers pass 50 when the sheet is shown and 0 when
         * it is hidden.
         */
        fun setRecyclerMargins(context: PodCastListActivity, view: View, left: Int, top: Int, right: Int, bottom: Int) {
            try {
                // Views whose layout params are not MarginLayoutParams are left unchanged.
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    var density = context.resources.displayMetrics.density

                    // Convert DP to pixels for the bottom margin
                    var bottomMargin = (bottom * density + 0.5f).toInt()

                    var params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(left, top, right, bottomMargin)
                    // Margins take effect only after a new layout pass.
                    view.requestLayout()
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }



    /**
     * Seeds the list from the cache, builds the adapter, starts and binds the player service,
     * wires the sheet controls and listeners, requests the list only when the cache is empty, and
     * starts the three EventBus collectors.
     */
    override fun initViews() {
        val instance = LargeDataHandler.getInstance()
        val pc = instance?.getPodcastData()
        if (pc != null && pc.isNotEmpty()) {
            podcastList.clear()
            podcastList.addAll(pc)
        }
        // On first run podPlayer is still null here because binding happens below; the controller
        // reaches the adapter later as selectionListener in onServiceConnected.
        podcastAdapter = PodCastAdaptor(
            applicationContext,
            podcastList,
            selectedPodcast,
            podPlayer
        )
        binding.podcastRecyclerView.adapter = podcastAdapter

        binding.bottomsheet.headerLayout.setOnClickListener(ViewClickHandler(this, 8))
        // On connect, the sheet is shown with the current title and a 50 dp list margin when the
        // player is playing and prepared, and hidden with the margin reset otherwise.
        val mConnection: ServiceConnection = object : ServiceConnection {
            // Called when the connection with the service is established
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                if (podPlayer != null) {
                    val s = podPlayer?.url
                    if (s != null) {
                        if (podPlayer?.isPlaying() == true && podPlayer?.isPrepared() == true) {
                            selectedPodcast = s
                        }
                        if (podPlayer != null) {
                            podcastAdapter?.selectionListener = podPlayer
                            podcastAdapter?.notifyDataSetChanged()

                        }
                    }

                }

                // A null controller or null answer from either check counts as not playing, so the
                // sheet is hidden.
                if (!(podPlayer?.isPlaying() == true && podPlayer?.isPrepared() == true)) {

                    binding.bottomsheet.bottomSheet.visibility = View.GONE
                    var recyclerView = binding.podcastRecyclerView
                    setRecyclerMargins(this@PodCastListActivity,recyclerView,0,0,0,0)

                } else {
                    binding.bottomsheet.bottomSheet.visibility = View.VISIBLE

                    // The title comes from the shared service and may be null, leaving the text
                    // empty.
                    binding.bottomsheet.startText.setText(if (podPlayer != null) PlayerConnector.service?.podcastTitle else null)
                    var  recyclerView = binding.podcastRecyclerView
                    setRecyclerMargins(this@PodCastListActivity,recyclerView,0,0,0, 50)

                }
            }

            // Called when the connection with the service disconnects unexpectedly
            override fun onServiceDisconnected(className: ComponentName) {
            }
        }

        // Uses the enclosing activity when this one is embedded, otherwise this activity; the same
        // wrapper starts the service, binds it, keys PlayerConnector.connections and is given to
        // the controller, and onDestroy finds the connection again through the controller's
        // context.
        val ctx = this.parent ?: this@PodCastListActivity
        val wrapper = ContextWrapper(ctx)

        val ni = Intent(wrapper, PodCastService::class.java)
        // Starting before binding keeps the service running as a started service after this screen
        // unbinds.
        wrapper.startService(ni)
        val conn = PlayerConnector.ConnectionWrapper(mConnection)
        // On success the wrapped connection is registered under the wrapper and a controller is
        // created; on failure nothing is registered and podPlayer stays null.
        podPlayer = if (wrapper.bindService(Intent().setClass(wrapper, PodCastService::class.java), conn, BIND_AUTO_CREATE)) {
            PlayerConnector.connections.put(wrapper, conn)
            PlayerConnector.PodCastController(wrapper)
        } else {
            null
        }
        val prefs = applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
        prefs.edit()
            // A missing key yields an empty string, which fails the length check, so the wheel
            // texts keep their layout values.
            if (prefs.getString("com.podcast.wheel.value","" )!!.length > 2) {
                binding.bottomsheet.subtitleText.setText(applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).getString("com.podcast.wheel.value",""))
                binding.bottomsheet.endText .setText(applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).getString("com.podcast.wheel.value","") )

            }

        binding.bottomsheet.seekBar.setOnClickListener(SharedClickListener.INSTANCE)
        binding.bottomsheet.counterText.setOnClickListener(SecondaryClickListener(this, 5))
        binding.bottomsheet.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Previews the time at the seek position in titleText, also for progress set from
            // code, since fromUser is not checked. Example: getDurationForPercent returning 125000
            // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05"; -1 means no duration
            // is known and nothing changes.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                if (podPlayer != null && podPlayer?.getDurationForPercent(progress) != -1L) {
                    val p = podPlayer?.getDurationForPercent(progress)
                    if (p!! >= 0) {
                        binding.bottomsheet.titleText.setText(java.lang.String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(p),
                            TimeUnit.MILLISECONDS.toSeconds(p) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(p))))
                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks only when a last_podcast value longer than three characters is stored;
            // otherwise the bar snaps back to 0. The position is contentDuration * progress / 100,
            // multiplied first so the percent is not truncated: 600000 ms at 25 gives 150000 ms,
            // also kept in service.lastPosition.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).getString("last_podcast","")!!.length>3) {
                    binding.bottomsheet.labelText.setText( "Buffering...")
                    if (podPlayer != null) {
                        var progress = seekBar.progress
                        val service = PlayerConnector.service
                        if (service != null) {
                            val player = service.player
                            if (player != null) {
                                service.lastPosition = player.contentDuration * progress / 100
                                player.seekTo(service.lastPosition)
                            }
                        }
                    }
                } else {
                    seekBar.progress = 0
                }
            }
        })

        // Expanded sets the flag and the expand icon; collapsed clears the flag and shows play or
        // pause from isPlaying; dragging, settling and hidden states change nothing.
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState){
                    BottomSheetBehavior.STATE_EXPANDED->{
                        this@PodCastListActivity?.isSheetExpanded =true
                        binding.bottomsheet.nextIcon.setImageResource(R.drawable.ic_expand)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED->{
                        this@PodCastListActivity.isSheetExpanded =false
                        if(isPlaying) {
                            binding.bottomsheet.nextIcon.setImageResource(R.drawable.ic_pause_black_24dp)

                        } else {
                            binding.bottomsheet.nextIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp)

                        }
                    }
                }
            }

        })
        binding.bottomsheet.nextIcon.setOnClickListener(PrimaryClickListener(this, 5))
        binding.bottomsheet.endText.setOnClickListener(app.ui.events.ClickHandler(this, 7))
        binding.bottomsheet.snappingList.adapter =
            SpeedAdaptor()
        // Tinting failures are printed and ignored so the rest of setup still runs.
        try {
            DrawableCompat.setTint(binding.bottomsheet.leftIcon.drawable, ContextCompat.getColor(applicationContext, R.color.md_black_1000))
            DrawableCompat.setTint(binding.bottomsheet.rightIcon.drawable, ContextCompat.getColor(applicationContext, R.color.md_black_1000))
        } catch (e:Exception){
            e.printStackTrace()
        }
        // The speed list reports its selected view to TabTitleConfigurator, which receives this
        // activity.
        binding.bottomsheet.snappingList
            .setOnViewSelectedListener(TabTitleConfigurator(this@PodCastListActivity))

        var instanceEnd = LargeDataHandler.getInstance()
        val l = instanceEnd?.getPodcastData()
        // With cached data the list filled at the start of initViews is used and no request is
        // made.
        if (l!=null && l.isNotEmpty()) {

        } else {
            var url = intent?.extras?.getString("com.podcast.url.dynamic")
            if(url!=null) {
                // The dynamic URL is saved as podcastUrl so refresh can reuse it; commit writes it
                // synchronously before the request starts.
                applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)!!
                    .edit()
                    .putString("podcastUrl", url)!!
                    .commit()
                viewModel?.callPodcast(url)

            } else {
                viewModel?.callPodcast("https://practice.example/banking/android/podcastlist.cgi")
            }

        }

        binding.bottomsheet.prevIcon.setOnClickListener(CommandClickListener(this, 5))
        binding.bottomsheet.leftIcon.setOnClickListener(ActionClickListener(this, 11))
        binding.bottomsheet.rightIcon.setOnClickListener(IndexedClickListener(this, 9))


        try {
            // lifecycleScope cancels all three collectors when the activity is destroyed.
            lifecycleScope.launch {
                EventBus.events.filterIsInstance<PlayerInfos>().collectLatest {
                    this@PodCastListActivity.isPlaying =it.isPlaying
                    // Progress is not pushed while the seek bar holds focus.
                    if(!binding.bottomsheet.seekBar.isFocused)
                        binding.bottomsheet.seekBar.progress  =(it.percentage.toInt())
                    binding.bottomsheet.startText.setText(it.getPlayingString())
                    binding.bottomsheet.labelText.setText( "Now Playing")

                    // Times are in milliseconds and shown as mm:ss with minutes not capped at 59:
                    // totalTime 3725000 ms gives 62 minutes and 3725 - 3720 = 5 seconds, shown as
                    // "62:05".
                    if (it.currentTime >= 0 && it.totalTime >= 0) {
                        binding.bottomsheet.durationText.setText(String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(it.totalTime),
                            TimeUnit.MILLISECONDS.toSeconds(it.totalTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                        it.totalTime))
                        ))
                        binding.bottomsheet.titleText.setText(String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(it.currentTime),
                            TimeUnit.MILLISECONDS.toSeconds(it.currentTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                                        it.currentTime))
                        ))
                    } else {
                        // A negative time falls back to the duration text saved from the last
                        // PodcastContoller event.
                        binding.bottomsheet.durationText.setText(currentTime)
                        binding.bottomsheet.titleText.setText("00:00")
                    }

                    // prevIcon always follows the playing state; nextIcon follows it only while
                    // the sheet is collapsed.
                    if (it.isPlaying && !it.isEnded) {

                        binding.bottomsheet.prevIcon.setImageResource(R.drawable.ic_pause_black_24dp)
                        if(!isSheetExpanded) {
                            binding.bottomsheet.nextIcon.setImageResource(R.drawable.ic_pause_black_24dp)

                        }
                    } else {
                        binding.bottomsheet.prevIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                        if(!isSheetExpanded) {

                            binding.bottomsheet.nextIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                        }
                    }

                    // On end, progress and elapsed time reset, list rows are redrawn and an
                    // expanded sheet is collapsed.
                    if (it.isEnded) {
                        binding.bottomsheet.seekBar.progress = (0)
                        podcastAdapter?.notifyDataSetChanged()
                        binding.bottomsheet.titleText.setText("00:00")
                        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                    }
                }

            }


            lifecycleScope.launch {
                // Each request to play shows its title and reveals the sheet, with the 50 dp list
                // margin, if it was hidden.
                EventBus.events.filterIsInstance<PodcastContoller>().collectLatest {

                    binding.bottomsheet.startText.setText(it.getTitle())

                    if(binding.bottomsheet.bottomSheet.visibility==View.GONE) {
                        binding.bottomsheet.bottomSheet.visibility= View.VISIBLE
                        var recyclerView = binding.podcastRecyclerView
                        setRecyclerMargins(this@PodCastListActivity,recyclerView,0,0,0, 50)
                    }
                    // If the URL matches what the controller already holds, no new start is sent;
                    // the current state goes through setPlaying. Otherwise the service is started
                    // in the foreground with the URL and title extras. duration must not be null
                    // on this path.
                    if (podPlayer?.url.equals(it.url)) {
                        podPlayer?.let { player -> player.setPlaying(player.isPlaying()!!) }
                    } else {
                        // Remembered so later PlayerInfos events with negative times can still
                        // show this duration.
                        currentTime = it.duration
                        binding.bottomsheet.durationText.setText(currentTime)
                        binding.bottomsheet.titleText.setText("00:00")
                        binding.bottomsheet.labelText.setText( "Buffering...")
                        val i = Intent(this@PodCastListActivity, PodCastService::class.java)

                        i.putExtra("podcast", it.url)
                        i.putExtra("podcastTitle", it.getTitle())

                        // The extras carry the URL and title under the keys podcast and
                        // podcastTitle, and this action asks the service to start in the
                        // foreground.
                        i.action = "in.quaralix.prep.action.startforeground"
                        startService(i)
                    }


                }

            }




            lifecycleScope.launch {
                // Buffering state goes to the adapter, and every row is redrawn so each can show
                // or hide its progress; the sheet is revealed as for a play request.
                EventBus.events.filterIsInstance<ToggleControl>().collectLatest {

                    val adapter = podcastAdapter
                    if (adapter != null) {
                        adapter.showProgress = it.isBuffering()
                        adapter.notifyDataSetChanged()
                    }

                    if(binding.bottomsheet.bottomSheet.visibility==View.GONE) {
                        binding.bottomsheet.bottomSheet.visibility= View.VISIBLE
                        var recyclerView = binding.podcastRecyclerView
                        setRecyclerMargins(this@PodCastListActivity,recyclerView,0,0,0, 50)
                    }

                }

            }
        } catch (e:Exception){
            // This try covers only the launch calls; each collector's body runs later, outside it.
            e.printStackTrace()
        }




    }




    /**
     * Back first collapses an expanded sheet; otherwise the screen finishes, opening HomeActivity
     * first when it is the task root so the user lands there instead of leaving the task.
     */
    override fun onBackPressed() {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            try {
                if (!isTaskRoot) {
                    finish()
                } else {
                    val i = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(i)
                    finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If starting HomeActivity fails, the screen still finishes.
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_refresh, menu)
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Refresh reuses the intent URL. Without one, it reloads the "podcastUrl" stored when this
     * screen was opened, or the default list URL used on first load.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike the first load, refresh ignores LargeDataHandler's cache and always requests the
        // list.
        return if (item.itemId == R.id.action_refresh) {
            var url = intent?.extras?.getString("com.podcast.url.dynamic")
            if(url!=null) {
                viewModel?.callPodcast(url)
            } else {
                applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)!!.edit()

                viewModel?.callPodcast(applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).getString("podcastUrl","https://practice.example/banking/android/podcastlist.cgi"))
            }


            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Unbinds only when this wrapper's connection is still registered, and clears the shared
     * service once the last registered connection is removed, so other screens still bound keep
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        val player = podPlayer
        if (player != null) {
            val wrapper = player.context
            val connections = PlayerConnector.connections
            val connection = connections.remove(wrapper)
            if (connection != null) {
                wrapper.unbindService(connection)
                if (connections.isEmpty()) {
                    PlayerConnector.service = null
                }
            }
        }
    }



}
