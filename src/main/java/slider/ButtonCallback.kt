package slider

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * "I'M SURE" on the rationale dialog: the permission stays denied and the flow goes on to location.
 */
class ButtonCallback(private val activity: AppCompatActivity, private val slider: SliderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        slider.requestLocationPermission()
    }
}
