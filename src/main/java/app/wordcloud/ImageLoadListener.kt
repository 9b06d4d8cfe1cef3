/*
 * Glide request listener that puts a loaded image into the given image view, then, on both
 * outcomes, starts the fragment's card share only when the fragment reports a share as pending, a
 * card view was supplied and the fragment currently has a share view. The fragment, card view and
 * image view are all fixed at construction.
 */
package app.wordcloud

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ratingcard.CurrentAffairsDetailFragment

/**
 * Starts a pending card share on both success and failure, so a share waiting on the card's image
 * is not left hanging when the image fails to load.
 */
internal class ImageLoadListener constructor(private val fragment: CurrentAffairsDetailFragment, private val cardView: CardView?, private val imageView: AppCompatImageView) : RequestListener<Drawable> {
    /**
     * The drawable is set before the share starts, so the card already shows the image when
     * startCardShare receives it.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        if (fragment.sharePending && cardView != null) {
            val detailView = fragment.shareView
            if (detailView != null) CurrentAffairsDetailFragment.startCardShare(fragment, cardView, detailView)
        }
        // Returning false lets Glide go on with its normal handling and also deliver the resource
        // to the target.
        return false
    }

    /**
     * Nothing is set on the image view here, so a share started after a failure uses the card as
     * it already looks.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (fragment.sharePending && cardView != null) {
            val detailView = fragment.shareView
            if (detailView != null) CurrentAffairsDetailFragment.startCardShare(fragment, cardView, detailView)
        }
        // Returning false leaves the usual failure handling to Glide and the target.
        return false
    }
}
