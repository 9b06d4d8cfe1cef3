/*
 * Glide callback that turns the end of a share image load into the card render. On success it
 * first puts the drawable into the share image. On success or failure, if a share is pending and
 * both the card and the fragment's share view exist, it calls
 * CurrentAffairsDetailFragment.startCardShare. Returning false lets Glide also apply the result to
 * its target as usual.
 */
package app.ratingcard

import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ShareImageListener(private val fragment: CurrentAffairsDetailFragment, private val shareCard: CardView?, private val shareImage: AppCompatImageView) :
    RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Set before rendering so the captured card already shows the loaded image.
        shareImage.setImageDrawable(resource)
        if (fragment.sharePending) {
            if (shareCard != null && fragment.shareView != null) {
                CurrentAffairsDetailFragment.startCardShare(fragment, shareCard, fragment.shareView!!)
            }
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // On failure the card is still rendered, so the share goes ahead without its image.
        if (fragment.sharePending) {
            if (shareCard != null && fragment.shareView != null) {
                CurrentAffairsDetailFragment.startCardShare(fragment, shareCard, fragment.shareView!!)
            }
        }
        return false
    }

}
