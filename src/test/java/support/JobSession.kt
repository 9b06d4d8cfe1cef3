package support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import app.zone.ZoneFragment
import app.coroutines.TestQuestionFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.time.Duration

/** What the job tests set up before starting a screen: the device online, a user signed in on the server stand-in. */
object JobSession {

    /** The active network has internet, as Network.isAvailable checks. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** Opens a session for the user and keeps its token where the app reads it; returns the token. */
    fun signIn(context: Context, email: String = "asha@example.com"): String {
        val server = StubServer.get()
        val token = server.openSession(server.user(email))
        keepToken(context, token)
        return token
    }

    private fun keepToken(context: Context, token: String) =
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("token", token).commit()

    /** Runs the main looper [steps] times by [stepMillis] of its clock, giving the server's thread [sleepMillis] after each. */
    fun idle(steps: Int, sleepMillis: Long = 25, stepMillis: Long = 100) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        Thread.sleep(sleepMillis)
    }

    /**
     * Starts home as the splash does: home data cleared, online, the user signed in (or [token] kept as a log-in leaves
     * it), then runs until home has its data (or the session ended), the update check's answer and, when home names one, the
     * wallet; the screens home starts on start-up (update prompt etc.) are dropped unless [keepPrompts].
     */
    fun startHome(context: Context, token: String? = null, keepPrompts: Boolean = false): HomeActivity {
        LargeDataHandler.instance!!.clear()
        online(context)
        if (token == null) signIn(context) else keepToken(context, token)
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        val answered = { data: LiveData<out Resource<*>> -> data.value.let { it != null && it !is Resource.Loading && it !is Resource.LoadingInstance } }
        idleUntil { home.isFinishing || LargeDataHandler.instance!!.homeModel.let { it != null && answered(home.viewModel.forceUpdate) &&
            (it.walletUrl.isNullOrBlank() || answered(home.viewModel.walletInfo)) } }
        idle(1)
        if (!keepPrompts) while (shadowOf(home).nextStartedActivity != null) { /* drop start-up prompts */ }
        return home
    }

    /** A finger's tap on the row's middle, given to its list, as the lists' touch listeners read taps. */
    fun tap(row: View) {
        val list = row.parent as View
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's tap where [activity] draws the word [text], once it is laid out on screen. */
    fun tapWord(activity: Activity, text: String) {
        val word = { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull { it.isShown && it.width > 0 } }
        idleUntil { word() != null }
        tapDrawn(activity, word()!!)
    }

    /** A finger's tap on the middle of [view], where [activity]'s window draws it. */
    fun tapDrawn(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Home's offer banner page [page] tapped: the screen it starts. */
    fun openOffer(home: HomeActivity, page: Int): Intent {
        (home.binding.promoPager.adapter!!.instantiateItem(home.binding.promoPager, page) as View).performClick()
        var intent: Intent? = null
        idleUntil { intent = shadowOf(home).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Forgets the snackbar an earlier test left on screen. Robolectric drops the main looper's messages after each test, with
     * them the timeout of a snackbar still showing, but Material's SnackbarManager (one per process) keeps it as the one
     * showing, so this test's first snackbar would wait behind it.
     */
    fun noSnackbarLeft() = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)

    /** Runs the main looper in steps until [done] holds, for answers that come from the server's thread; fails when a minute of wall time passes first. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000
        while (!done()) {
            if (System.nanoTime() > end) throw AssertionError("the state waited for never came in a minute")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Home's "Banking zone" row (Study more) opens the zone; a tap on row [item] of its "Mock tests" list starts
     * what that row's action names, which is returned (a free test's: the test loader).
     */
    fun openZoneTest(context: Context, email: String, item: Int): Intent {
        val home = startHome(context, signIn(context, email))
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val zone = Robolectric.buildActivity(ZoneActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val tab = { zone.supportFragmentManager.fragments.filterIsInstance<ZoneFragment>().firstOrNull()?.getBinding() }
        idleUntil { (tab()?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val rows = tab()!!.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        (rows.findViewHolderForAdapterPosition(0) as ListHolder).binding.list.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        return shadowOf(zone).nextStartedActivity
    }

    /** The loader started by [loader] loads its test; its start dialog's button opens the test screen, run until it has the questions. */
    fun startTest(loader: Intent): TestModuleActivity {
        val activity = Robolectric.buildActivity(TestLoaderActivity::class.java, loader).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.start_test) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.start_test).performClick()
        val screen = Robolectric.buildActivity(TestModuleActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        testScreen = screen
        val test = screen.get()
        idleUntil { test.questionList.isNotEmpty() }
        return test
    }

    private var testScreen: ActivityController<TestModuleActivity>? = null

    /** The test screen's Submit: the screen it starts, once the test screen has finished and is closed, as the system closes it. */
    fun submit(test: TestModuleActivity): Intent {
        test.binding.submitButton.performClick()
        idleUntil { shadowOf(test).peekNextStartedActivity() != null }
        testScreen?.takeIf { it.get() === test && test.isFinishing }?.pause()?.stop()?.destroy()
        return shadowOf(test).nextStartedActivity
    }

    /** On the test screen, a swipe to question [question]'s page (when not in view) and a tap on its option [option]. */
    fun answer(test: TestModuleActivity, question: Int, option: Int) {
        val page = { test.supportFragmentManager.fragments.filterIsInstance<TestQuestionFragment>().firstOrNull { it.questionPosition == question && it.isResumed } }
        test.binding.bannerPager.currentItem = question
        val option = { page()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(option) }
        idleUntil { option() != null }
        tap(option()!!)
    }

    /** The user spends [seconds] on what is in view: the app's clock and timers run on. */
    fun think(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The time between two of a test timer's readings (hh:mm:ss left), as hh:mm:ss. */
    fun taken(from: String, to: String): String {
        val seconds = { time: String -> time.split(":").fold(0L) { sum, part -> sum * 60 + part.toLong() } }
        val s = seconds(from) - seconds(to)
        return "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60)
    }
}
