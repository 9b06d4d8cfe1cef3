/*
 * Exercises the video-call stage screen from an intent whose ivs_url carries a stage id, and the
 * test server answers differently for each id. Here 101 hands off to the web stage, 102 is an
 * ended session, 103 is a live stage and 104 is the multi-user stage reached from home. The
 * helpers put the device online, sign a user in, build the activity and run the looper until it
 * finishes or the local participant local-1 publishes. Tests that join a stage run with the IVS
 * broadcast package instrumented and IvsStageHost as a shadow, which records the token used to
 * join.
 */
package stage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.IvsStageHost
import support.JobSession
import support.JobSession.idleUntil

/** The video-call stage, opened with its join url (the multi-user one from home's row), against the server stand-in (stage.json). */
@RunWith(RobolectricTestRunner::class)
class StageCallTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The signed-in, online user's intent to open stage [id]. */
    private fun stageIntent(id: String): Intent {
        // The device is put online before the activity is built, so the screen sees a network when
        // it starts.
        JobSession.online(context)
        JobSession.signIn(context)
        // Only the id in the query changes between tests, and it picks the stage the server
        // describes.
        return Intent(context, StageNativeActivity::class.java)
            .putExtra("ivs_url", "https://www.prepapp.example/android/stage.cgi?id=$id")
    }

    private fun openStage(id: String): StageNativeActivity = join(stageIntent(id))

    /** The stage screen started with [intent], run until it publishes (or closes). */
    private fun join(intent: Intent): StageNativeActivity {
        val activity = Robolectric.buildActivity(StageNativeActivity::class.java, intent).setup().get()
        // Both ends are awaited because some stages never publish: the web hand-off and the ended
        // session finish instead.
        idleUntil { activity.isFinishing || activity.viewModel.participants["local-1"]?.publishing == true }
        return activity
    }

    /** The camera and microphone allowed, on a phone with a microphone, as a live stage needs. */
    private fun allowCameraAndMic() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The microphone permission alone does not cover this, so the device is also made to
        // report a microphone.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
    }

    /** A live stage opened with the camera and microphone allowed. */
    private fun openLiveStage(id: String): StageNativeActivity {
        allowCameraAndMic()
        return openStage(id)
    }

    /**
     * Instrumenting com.amazonaws.ivs.broadcast lets Robolectric apply the IvsStageHost shadow to
     * the SDK's classes instead of running them.
     */
    @Test
    @Config(instrumentedPackages = ["com.amazonaws.ivs.broadcast"], shadows = [IvsStageHost::class])
    fun aLiveStageIsJoinedWithTheServersTokenTheMicMutesAndUnmutesAndTheCallEnds() {
        val activity = openLiveStage("103")
        val model = activity.viewModel

        // The token the stage joined with is the one the server issued for id 103.
        assertEquals("stage-token-103", IvsStageHost.joinedToken)
        assertEquals(true, model.isConnected.value)
        assertTrue(model.participants["local-1"]!!.publishing)
        val mute = StageNativeActivity.bindingOf(activity).muteCheckBox
        // The first click mutes the local audio stream and the second unmutes it, so the same
        // checkbox toggles the state.
        mute.performClick()
        assertTrue(model.audioStream!!.muted)
        mute.performClick()
        assertFalse(model.audioStream!!.muted)

        // The Controls button hides the call's controls, the mic's among them.
        val controls = StageNativeActivity.bindingOf(activity)
        JobSession.tapDrawn(activity, controls.micIcon)
        // Hiding the controls happens after the looper runs, so the test waits for the camera icon
        // to be gone before checking the hand icon.
        idleUntil { controls.cameraIcon.visibility == View.GONE }
        assertEquals(View.GONE, controls.handContainer.visibility)

        StageNativeActivity.bindingOf(activity).endCallButton.performClick()
        idleUntil { activity.isFinishing }
        // After the end button the view model no longer holds a stage object.
        assertEquals(null, model.stage)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["com.amazonaws.ivs.broadcast"], shadows = [IvsStageHost::class])
    fun aMultiUserStageIsJoinedFromHomesRowAndLeftByItsLeaveButton() {
        allowCameraAndMic()
        // Home's "Group study room" row, the last of Study more, hands its action to the router, which starts the stage.
        val home = JobSession.startHome(context)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        // A tall layout of 1080 by 8000 binds every home section down to section 3, Study more,
        // whose row 15 is the Group study room.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(15)!!.itemView.performClick()
        // The intent home started is joined the same way as a built stage intent, so the same wait
        // applies.
        val activity = join(shadowOf(home).nextStartedActivity)
        assertEquals("stage-token-104", IvsStageHost.joinedToken)
        assertTrue(activity.multiuser)
        val model = activity.viewModel

        // A finger on the middle of the red Leave button, where the window draws it.
        JobSession.tapDrawn(activity, StageNativeActivity.bindingOf(activity).recordButton)
        idleUntil { activity.isFinishing }
        assertEquals(null, model.stage)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["com.amazonaws.ivs.broadcast"], shadows = [IvsStageHost::class])
    fun aLiveStageIsNotSetUpWhenTheCameraIsAllowedAndTheMicrophoneRefused() {
        // Only the microphone feature is set and no permission is granted, so the screen has to
        // ask for permissions.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        val activity = Robolectric.buildActivity(StageNativeActivity::class.java, stageIntent("103")).setup().get()
        idleUntil { shadowOf(activity).lastRequestedPermission != null }

        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // The camera is granted and the microphone refused, so no audio stream is created even
        // though the camera is allowed.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(null, activity.viewModel.audioStream)
    }

    /**
     * No IVS shadow is configured here, and the server's answer for 101 sends the screen to the
     * web stage.
     */
    @Test
    fun aDeviceBelowTheStagesSdkLevelIsHandedToTheWebStage() {
        val activity = openStage("101")

        // The started activity is read from the application's shadow, not the stage activity's.
        val next = shadowOf(context).nextStartedActivity
        assertEquals(StageWebInterfaceActivity::class.java.name, next.component!!.className)
        assertEquals("https://stage.prepapp.example/join/101", next.getStringExtra("student_web_link"))
        assertTrue(next.getBooleanExtra("isComingFromStage", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEndedStageShowsTheServersMessageAndCloses() {
        // The message shown is the one the server sends for the ended stage 102.
        val activity = openStage("102")

        assertEquals("This session has ended.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
