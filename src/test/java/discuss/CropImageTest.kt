package discuss

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import `in`.quaralix.prep.utils.crop_image.CropImage
import `in`.quaralix.prep.utils.crop_image.CropImageActivity
import `in`.quaralix.prep.utils.crop_image.CropImageOptions
import `in`.quaralix.prep.utils.crop_image.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J28's crop step, started as the post and comment screens start it (no source: the user picks one). */
@RunWith(RobolectricTestRunner::class)
class CropImageTest {

    private fun start(): CropImageActivity {
        val options = CropImageOptions()
        options.activityTitle = "Edit Image"
        options.cropButtonText = "Confirm"
        options.maxCropResultWidth = 500
        options.maxCropResultHeight = 500
        options.validate()
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        val intent = Intent(RuntimeEnvironment.getApplication(), CropImageActivity::class.java)
            .putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        return Robolectric.buildActivity(CropImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePickedPictureIsCroppedToTheWindowAndCapped() {
        val activity = start()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)

        val picture = File(activity.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val layout = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (layout.getChildAt(0) as CropImageView).setCropRect(Rect(100, 0, 1100, 800))
        val confirm = layout.getChildAt(1) as Button
        assertEquals("Confirm", confirm.text.toString())
        confirm.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")!!
        val cropped = BitmapFactory.decodeFile(result.uri.path)
        assertEquals(500, cropped.width)
        assertEquals(400, cropped.height)
    }

    @Test
    fun cancellingThePickLeavesWithoutAResult() {
        val activity = start()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
