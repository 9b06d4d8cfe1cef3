package `in`.quaralix.prep.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/** Files the app shares through its FileProvider ("in.quaralix.prep.fileprovider", cache/images). */
object FileUtils {
    /** Writes the bitmap as a PNG under cache/images and returns its content Uri. */
    fun getLocalBitmapUri(context: Context, bitmap: Bitmap): Uri {
        val directory = File(context.cacheDir, "images")
        directory.mkdirs()
        val image = File(directory, "share_image_" + System.currentTimeMillis() + ".png")
        FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, "in.quaralix.prep.fileprovider", image)
    }
}
