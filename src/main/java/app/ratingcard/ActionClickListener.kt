/*
 * Handles clicks whose meaning is picked by an integer action code. Code 0 treats the target as a
 * current-affairs detail fragment and the data as the item to share. Any other code treats the
 * target as an IglModel and the data as the hosting QuaveNorActivity. For a share, the listener
 * fills the share layout in the fragment's root view, shows a progress dialog and starts a Glide
 * load. ShareImageListener then asks the fragment to render the card. The fragment's sharePending
 * flag is set here, before the load, so the Glide callbacks and the fragment's uriData observer
 * know a share is in progress.
 */
package app.ratingcard

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.google.gson.Gson

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity

import app.binding.CurrentAffairsCardBinding
import navigation.NavigationController

import org.json.JSONObject

/**
 * target and data are untyped, and each branch casts them. A pair that does not match the action
 * code throws ClassCastException when the view is clicked, not when the listener is built.
 */
class ActionClickListener(val target: Any, val data : Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action){
            0->{
                (target as CurrentAffairsDetailFragment).apply {
                    val item = data as CurrentAffairsItemDetailsModel

                    // With no active, connected network the branch only shows a toast, so no share
                    // state is changed and no progress dialog appears.
                    val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo

                    // Check if network is connected
                    val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnected

                    if(isConnected) {
                        // Set before any view work so that ShareImageListener and the uriData
                        // observer treat the results that follow as part of a share the user
                        // started.
                        sharePending = true

                        // Inflation happens only on the first share and is cached in shareView.
                        // Inflating with a non-null root attaches the layout and returns the root
                        // itself, so shareView holds binding.rootView and the lookups below search
                        // the whole root.
                        if (shareView == null) {
                            shareView = LayoutInflater.from(context).inflate(R.layout.news_card_share, binding.rootView)
                        }
                        val shareCard = shareView?.findViewById<CardView>(R.id.card_view_news_share)
                        val shareDetailsText = shareView?.findViewById<AppCompatTextView>(R.id.tv_details_share)
                        if (item.content != null && shareDetailsText != null) {
                            shareDetailsText.text = decodeHtml(item.content!!)
                        }
                        val bindTVDidUKnowTitle_share = shareView?.findViewById<AppCompatTextView>(R.id.bind_tv_did_u_know_title_share)
                        val bindTVDidUKnow_share = shareView?.findViewById<AppCompatTextView>(R.id.bind_tv_did_u_know_share)
                        // Missing or blank did-you-know text hides both its title and its body on
                        // the shared card, the same rule the on-screen detail view uses.
                        if (item.didYouKnow == null || item.didYouKnow!!.isBlank()) {
                            bindTVDidUKnowTitle_share?.visibility = View.GONE
                            bindTVDidUKnow_share?.visibility = View.GONE

                        } else {
                            bindTVDidUKnowTitle_share?.visibility = View.VISIBLE
                            bindTVDidUKnow_share?.visibility = View.VISIBLE
                            if (item.didYouKnow != null && bindTVDidUKnow_share != null) {
                                bindTVDidUKnow_share.text = decodeHtml(item.didYouKnow!!)
                            }
                        }

                        val shareTitleText = shareView?.findViewById<AppCompatTextView>(R.id.title_tv_share)
                        if (item.headline != null && shareTitleText != null) {
                            shareTitleText.text = decodeHtml(item.headline!!)
                        }

                        val shareImage = shareView?.findViewById<AppCompatImageView>(R.id.imageView_share)
                        val pMsg = getString(R.string.cur_aff_share_progress_msg)
                        // The dialog stays up until the fragment's uriData observer dismisses it
                        // on a success or an error. It is made cancelable so the user can back out
                        // while the card renders.
                        showProgress(pMsg)
                        progressDialog?.setCancelable(true)

                        if (context != null && shareImage != null) {
                            // The card render is handed to ShareImageListener, which starts it
                            // whether the image load succeeds or fails.
                            Glide.with(context!!).asDrawable().load(item.imageUrl).listener(ShareImageListener(this, shareCard, shareImage)).into(shareImage)
                        }


                    }else{
                        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else->{
                (target as IglModel).apply {
                    // In this branch data is the activity that navigation runs from, not a model.
                    val activity = data as QuaveNorActivity
                    try {
                        val successFile = overview?.overviewVideo

                        // Navigation is tried only when overview, its overviewVideo and that
                        // video's action are all non-null. The action object goes through Gson
                        // into a JSONObject, the type navigateTo accepts.
                        successFile?.let { values ->
                            values.action?.let {
                                val data = Gson().toJson(it)
                                NavigationController().navigateTo(JSONObject(data), activity)
                            }

                        }

                    } catch (e: Exception) {
                        // Serialization or navigation failures are only logged, so the click then
                        // has no visible effect.
                        e.printStackTrace()
                    }
                }

            }
        }

    }
}
