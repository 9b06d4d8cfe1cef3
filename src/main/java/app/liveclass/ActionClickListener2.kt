/*
 * Handles a click in one of two forms chosen by formInt. For 0, arg1 is a list of fields for a
 * live class item and arg2 its feed adapter. The click then either navigates to the URL at index 7
 * or emits an item-click event built from indexes 6 and 1. For any other value, arg1 is a
 * current-affairs detail fragment and arg2 its item model. While online, it fills a share card
 * held on the fragment, shows a progress dialog and starts an image load whose listener gets the
 * card. The fragment's sharePending flag and progress dialog are set here, and are reset here only
 * when the load cannot start.
 */
package app.liveclass

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.binding.ItemCardDetailBinding
import navigation.NavigationController
import app.ratingcard.CurrentAffairsDetailFragment
import app.wordcloud.ImageLoadListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import org.json.JSONObject

class ActionClickListener2(private val arg1: Any, private val arg2: Any, private val formInt: Int):View.OnClickListener {

    override fun onClick(p0: View?) {
        // 0: live class item click, otherwise: share a current affairs card
        if (this.formInt == 0) {
            val responceModel = arg1 as List<*>
            val adapterFeed = arg2 as LiveClassFeedAdapter
            try {
                // Index 7 is used only when the list has more than 7 entries and that string is
                // longer than 3 characters. A three-character value such as "abc" falls to the
                // event branch.
                if (responceModel.size > 7 && (responceModel[7] as String).length > 3) {
                    val j = JSONObject()
                    // The URL is wrapped in a JSON object under the key igl_url and handed to
                    // NavigationController with the adapter's context.
                    j.put("igl_url", responceModel[7])
                    NavigationController().navigateTo(j, adapterFeed.context)
                } else {
                    // This needs at least 7 entries. With a null onItemClick, nothing is sent.
                    adapterFeed.onItemClick?.invoke(LiveClassItemClickForUrl(responceModel[6] as String, responceModel[1] as String))
                }

            } catch (e: Exception) {
                // Any bad index or type ends the click after only printing the trace.
                e.printStackTrace()
            }

        }
        else{
            val current_affairs_detail = arg1 as CurrentAffairsDetailFragment
            val current_affairs_model = arg2 as CurrentAffairsItemDetailsModel
            val cm = current_affairs_detail.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork?.isConnected == true) {
                // The flag is raised before the card is built. The only reset in this method is
                // the branch that cannot start the image load.
                current_affairs_detail.sharePending = true
                // The view is inflated once and reused on later clicks. With a non-null root,
                // inflate attaches the card layout to the fragment's root and returns that root.
                // The lookups below therefore search the whole root tree.
                if (current_affairs_detail.shareView == null) {
                    val inflater = LayoutInflater.from(current_affairs_detail.context)
                    current_affairs_detail.shareView = inflater.inflate(
                        R.layout.wordcloud_card_share,
                        current_affairs_detail.binding.root as ViewGroup
                    )
                }
                val cardView = current_affairs_detail.shareView?.findViewById<CardView>(R.id.card_view_news_share)
                val mTvDetails = current_affairs_detail.shareView?.findViewById<AppCompatTextView>(R.id.tv_details_share)
                val content = current_affairs_model.content
                // A null content leaves whatever text the reused view already showed.
                if (content != null && mTvDetails != null) {
                    mTvDetails.text = current_affairs_detail.decodeHtml(content)
                }
                val mTvDidYouKnowTitle = current_affairs_detail.shareView?.findViewById<AppCompatTextView>(R.id.bind_tv_did_u_know_title_share)
                val mTvDidYouKnow = current_affairs_detail.shareView?.findViewById<AppCompatTextView>(R.id.bind_tv_did_u_know_share)
                // A blank or whitespace-only value hides both the title and the body.
                if (current_affairs_model.didYouKnow.isNullOrBlank()) {
                    mTvDidYouKnowTitle?.visibility = View.GONE
                    mTvDidYouKnow?.visibility = View.GONE
                } else {
                    mTvDidYouKnowTitle?.visibility = View.VISIBLE
                    mTvDidYouKnow?.visibility = View.VISIBLE
                    val didYouKnow = current_affairs_model.didYouKnow
                    if (didYouKnow != null && mTvDidYouKnow != null) {
                        mTvDidYouKnow.text = current_affairs_detail.decodeHtml(didYouKnow)
                    }
                }
                val mTvHeadline = current_affairs_detail.shareView?.findViewById<AppCompatTextView>(R.id.title_tv_share)

                val headline = current_affairs_model.headline
                if (headline != null && mTvHeadline != null) {
                    mTvHeadline.text = current_affairs_detail.decodeHtml(headline)
                }
                val mIvImage = current_affairs_detail.shareView?.findViewById<AppCompatImageView>(R.id.imageView_share)
                val progressMsg = current_affairs_detail.getString(R.string.cur_aff_share_progress_msg)
                current_affairs_detail.showProgress(progressMsg)
                // A cancelable dialog can be dismissed with back while the image is still loading.
                current_affairs_detail.progressDialog?.setCancelable(true)
                val imageUrl = current_affairs_model.imageUrl
                val context = current_affairs_detail.context
                // The context is null once the fragment is detached. In that case no load starts,
                // so the dialog and the flag are cleared right away.
                if (context != null && mIvImage != null) {
                    run {
                        // The load runs asynchronously, and the listener gets the card and the
                        // image view. A null URL fails the load, and the listener still shares.
                        val requestBuilder = Glide.with(context).asDrawable().load(imageUrl)
                            .listener(ImageLoadListener(current_affairs_detail, cardView, mIvImage))
                        requestBuilder.into(mIvImage)
                    }
                } else {
                    current_affairs_detail.progressDialog?.dismiss()
                    current_affairs_detail.sharePending = false
                }

            } else {
                // Offline, only a toast appears and sharePending stays as it was.
                Toast.makeText(current_affairs_detail.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()

            }
        }

    }

}
