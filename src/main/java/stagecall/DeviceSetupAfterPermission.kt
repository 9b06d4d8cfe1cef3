package stagecall

/** Runs the call's device setup once the camera and microphone permissions are granted. */
class DeviceSetupAfterPermission(private val deviceSetup: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) deviceSetup()
    }
}
