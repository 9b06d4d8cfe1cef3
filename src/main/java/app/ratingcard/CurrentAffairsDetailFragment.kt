/*
 * Shows one current-affairs article in a card and lets the user share that card as an image.
 * initObservers reads the article list from LargeDataHandler by the "key" argument and picks the
 * entry at "position". It fills in the image, body, did-you-know text, headline and an "n/size"
 * counter, then wires the share button to ActionClickListener with action 0. The share then passes
 * through ActionClickListener, ShareImageListener and startCardShare, which asks the view model's
 * getCard to render the card under the identifier key+position. initListeners observes the view
 * model's uriData. While sharePending is set, it dismisses the progress dialog and passes a
 * matching URI to shareImage, which clears the flag.
 */
package app.ratingcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

import app.binding.CurrentAffairsCardBinding
import app.mitaza.BaseFragment
import extensions.observe

import java.net.URLDecoder

/**
 * Deprecation warnings are suppressed for calls such as the single-argument Html.fromHtml used
 * before API 24.
 */
@Suppress("DEPRECATION")
class CurrentAffairsDetailFragment : BaseFragment<CurrentAffairsCardBinding, CurrentAffairsViewModel>() {
    /**
     * Read only by shouldUseActivityViewModel; with the default true, the base fragment is told to
     * use the activity-level view model.
     */
    var autoLoad: Boolean = true
    override fun shouldUseActivityViewModel(): Boolean {
        return autoLoad == true
    }
    override fun inflateBinding(): CurrentAffairsCardBinding {
        return CurrentAffairsCardBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> {
        return CurrentAffairsViewModel::class.java
    }

    override fun initObservers(){

                // Nothing is bound when the handler or the list for this key is absent. The
                // "position" argument indexes that list directly, so it must be within the list's
                // bounds.
                val data = LargeDataHandler.instance?.getCurrentAffairs(arguments?.getString("key"))
                data?.let {

                    arguments?.let { dataItem ->
                        val item = data[dataItem.getInt("position")]
                        item.imageUrl?.let { url ->
                            context?.let { it1 ->
                                val sharedPreferences = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                sharedPreferences.edit()
                                // The "nightmode" preference only chooses which placeholder
                                // drawable shows while loading and on error; the URL loaded is the
                                // same.
                                if (!sharedPreferences.getBoolean("nightmode", false)) {
                                    Glide.with(it1)
                                        .asDrawable()
                                        .load(url)
                                        .placeholder(R.drawable.ic_image_placeholder)
                                        .error(R.drawable.ic_image_placeholder)
                                        .into(binding.imageView)
                                } else {
                                    Glide.with(it1)
                                        .asDrawable()
                                        .load(url)
                                        .placeholder(R.drawable.ic_image_placeholder_night)
                                        .error(R.drawable.ic_image_placeholder_night)
                                        .into(binding.imageView)
                                }
                            }
                        }

                        item.content?.let {
                            // decodeHtml returns null on a decoding failure, and a null text
                            // leaves the view empty.
                            binding.detailsText.text = decodeHtml(it)
                        }

                        // When "did you know" is missing or blank, both didYouKnowTitle and
                        // didYouKnowText are hidden. didYouKnowText is the view that holds its text.
                        if (item.didYouKnow == null || item.didYouKnow!!.isBlank()) {
                            binding.didYouKnowTitle.visibility = View.GONE
                            binding.didYouKnowText.visibility = View.GONE
                        } else {
                            binding.didYouKnowTitle.visibility = View.VISIBLE
                            binding.didYouKnowText.visibility = View.VISIBLE
                            item.didYouKnow?.let {
                                binding.didYouKnowText.text = decodeHtml(it)
                            }
                        }


                        item.headline?.let {
                            binding.titleText.text = decodeHtml(it)
                        }

                       // Builds the counter from a zero-based position. For example, position 2
                       // with listSize 10 gives "3/10": the "3" gets the theme colour and 1.2x
                       // size, and "/10" gets 0.9x size.
                       arguments?.let {
                           val currentPos = it.getInt("position")
                           arguments?.let { listSize ->
                               val size = listSize.getInt("listSize")
                               val currentPosString = (currentPos + 1).toString()
                               val fullString = "$currentPosString/$size"
                               val range = fullString.length
                               val spannableString = SpannableString(fullString)
                               val sharedPreferences = activity!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                               sharedPreferences.edit()
                               if (!sharedPreferences.getBoolean("nightmode", false)) {
                                   spannableString.setSpan( ForegroundColorSpan(
                                       ContextCompat.getColor(
                                           requireActivity(), R.color
                                               .const_black
                                       )
                                   ), 0, currentPosString.length, 0)
                               }else{
                                   spannableString.setSpan( ForegroundColorSpan(
                                       ContextCompat.getColor(
                                           requireActivity(), R.color
                                               .const_white
                                       )
                                   ), 0, currentPosString.length, 0)
                               }
                               spannableString.setSpan(
                                   RelativeSizeSpan(1.2f),
                                   0, currentPosString.length, 0
                               )
                               // If the tail span cannot be set, the smaller size falls back to
                               // only the character after the number, the slash.
                               try {
                                   spannableString.setSpan(
                                       RelativeSizeSpan(0.9f),
                                       currentPosString.length, range, 0
                                   )
                               }catch (e : Exception){
                                   e.printStackTrace()
                                   spannableString.setSpan(
                                       RelativeSizeSpan(0.9f),
                                       currentPosString.length, currentPosString.length+1, 0
                                   )
                               }

                               binding.totalArticleText.setText(spannableString)
                           }
                       }

                        // The share started here returns through uriData, which initListeners
                        // observes.
                        binding.shareLayout.setOnClickListener(ActionClickListener(this, item, 0))
                    }
                }
    }
    override fun initListeners(){

       viewModel.apply {
           observe(uriData) { resource ->
               try {
                   // Emissions are ignored unless a share from this fragment is pending and the
                   // fragment is attached. The identifier checks below keep a page from acting on
                   // a card rendered for another key and position.
                   if (isAdded && sharePending) {

                       when (resource) {

                           is Resource.LoadingInstance<*> -> {
                               arguments?.let {it1->
                                   it1.getString("key")?.let { key->
                                       arguments?.getInt("position")?.let { pos->
                                           resource.instanceIdentifier.equals(key+pos)
                                       }
                                   }
                               }

                           }

                           is Resource.SuccessInstance<*> -> {

                               // Progress is dismissed on every success, before the identifier is
                               // compared, so a success for another page also closes it.
                               dismissProgress()

                               arguments?.let {it1->
                                   it1.getString("key")?.let { key->
                                       arguments?.getInt("position")?.let { pos->
                                           if (resource.instanceIdentifier.equals(key+pos)) {
                                               val currentUri: Uri? = resource.data
                                               currentUri?.let { value -> shareImage(value) }
                                           }
                                       }
                                   }
                               }

                           }

                           is Resource.DataError<*> -> {

                               // Both error kinds close the progress dialog but leave sharePending
                               // set, so a later matching success can still open the share
                               // chooser.
                               dismissProgress()

                           }

                           is Resource.DataErrorInstance<*> -> {

                               dismissProgress()

                           }
                           else -> {}

                       }

                   }
               } catch (e: Exception) {
                   // Any failure while handling an emission is only logged, and the observer keeps
                   // receiving later values.
                   e.printStackTrace()
               }

           }
       }
    }
    /**
     * Set from the share click until shareImage opens the chooser. ShareImageListener and the
     * uriData observer read it to recognise a share the user started.
     */
    var sharePending = false
    /**
     * Holds the result of the first share-layout inflation so that later shares reuse the same
     * views.
     */
    var shareView: View? = null

    companion object {
        /**
         * Called by ShareImageListener after the card image has loaded or failed. It does nothing
         * without a context or a "key" argument. Otherwise it asks the view model to render
         * shareCard under key+position, and the result arrives on uriData.
         */
        fun startCardShare(fragment: CurrentAffairsDetailFragment, shareCard: CardView, shareView: View) {

            fragment.context?.let { context ->
                fragment.arguments?.let { pref ->
                    pref.getString("key")?.let { key->
                        fragment.arguments?.getInt("position")?.let { pos->
                            fragment.viewModel.apply {

                                getCard(context, shareCard,key+pos, shareView)

                            }
                        }

                    }

                }
            }
        }
    }
    /**
     * The input is first URL-decoded as UTF-8, so "+" becomes a space and percent escapes become
     * characters, and is then parsed as HTML into styled text. Any failure, such as a malformed
     * percent escape, is logged and gives null.
     */
    fun decodeHtml(input: String): Spanned? {

        return try {
            // Decode the URL-encoded string
            val decodedString = URLDecoder.decode(input, "UTF-8")

            // Convert to styled text using Html.fromHtml based on API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(decodedString, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(decodedString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Sends the rendered image URI as image/png through the system chooser and grants the
     * receiving app read access. The text extra is the attached-message string, a space, then the
     * play_store_link string followed by this app's package name.
     */
    fun shareImage(uri: Uri) {
        context?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/png"
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cur_aff_share_attached_msg) +" " + getString(R.string.play_store_link)+it.packageName)
            // Cleared before the chooser opens so that later uriData emissions do not start the
            // same share again.
            sharePending = false
            it.startActivity(Intent.createChooser(shareIntent, getString(R.string.cur_aff_share_header)))
        }

    }

}
