/*
 * Draws a CardView's current look onto an ARGB_8888 bitmap, writes it as a PNG in an images folder
 * under the cache directory, and exposes that file through a FileProvider. The folder is emptied
 * before each write, and any exception along the way is printed and turned into the empty Uri.
 */
package app.wordcloud2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Renders the card into a PNG in the cache and returns a shareable content Uri, or an empty Uri on failure.
internal fun captureAndShare(context: Context?, card: CardView): Uri {
        try {
            card.isDrawingCacheEnabled=true
            // The bitmap takes the card's laid-out size, so a card that has not been measured yet
            // has zero width or height, createBitmap throws, and the catch returns the empty Uri.
            val bm = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
            card.draw(Canvas(bm))
            card.isDrawingCacheEnabled=false
            // With a null context the parent is null, so the folder resolves against the process
            // working directory instead of the cache.
            val directory = File(context?.cacheDir, "images")
            directory.mkdirs()
            // Only the latest shared image is kept.
            if (directory.isDirectory) {
                val files: Array<String>? = directory.list()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        val f = File(directory, file)
                        f.delete()
                    }
                }
            }
            // Timestamps have one-second resolution, and the name joins shared_, the timestamp and
            // image.png with no separator before image.
            val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            val imagePath = File(directory, "shared_"+ts+"image.png")
            val fileOutputStream = FileOutputStream(imagePath)
            try {
                // PNG is lossless, so the quality value of 50 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream)
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }

            if (context != null) {
                // The authority must match a provider declared for the app whose paths cover this
                // folder; otherwise getUriForFile throws and the empty Uri is returned.
                return FileProvider.getUriForFile(context, "in.quaralix.prep.fileprovider", imagePath)
            }
            return Uri.parse("");
        } catch (e: Exception) {
            e.printStackTrace()
            return Uri.parse("");
        }
    }
