/*
 * Converts accelerometer readings into shake callbacks. Each event's three axis values are divided
 * by standard gravity to express them in g, and their combined magnitude is compared against a
 * fixed threshold. When the threshold is passed, the attached listener's onShake runs. Any
 * throwable raised while handling is handed to BelveRa together with this instance.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.belvera.BelveRa
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    @JvmField
    var shakeListener: ShakeListener? = null

    interface ShakeListener

    override fun onSensorChanged(event: SensorEvent) {
        // Once BelveRa has recorded a failure for this instance, sensor events are ignored.
        if (BelveRa.isReported(this)) return
        try {
            // With no listener attached, the event is dropped without computing anything.
            shakeListener?.let { listener ->
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // Total acceleration in g; more than 2.3 g counts as a shake.
                val acceleration = sqrt(z * z + (y * y + x * x))
                if (acceleration > 2.3) {
                    (listener as ShakeHandler).onShake()
                }
            }
        } catch (e: Throwable) {
            BelveRa.reportCrash(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (BelveRa.isReported(this)) return
        try {
        } catch (e: Throwable) {
            BelveRa.reportCrash(e, this)
        }
    }
}
