package stagecall

import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity

/** Joins the stage once the camera and microphone permissions are granted. */
class DeviceRetryAfterPermission(private val activity: StageNativeActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) activity.joinStage()
    }
}
