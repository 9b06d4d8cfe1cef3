/*
 * Shows one flashcard from data that LargeDataHandler holds under the "key" argument, taking the
 * entry at the "position" argument. initObservers reads a night-mode flag from the "LoginPref"
 * preferences and colors the cards and text from it. It then fills the text views through
 * decodeHtml and trimTrailingNewlines and builds a "position/total" counter. Taps on card1 or
 * container call toggleDetailCard, which slides card1 in or out with YoYo; CardVisibilityListener
 * sets it to GONE once a slide-out ends. Matching OrientViewPagerPassIndex events from
 * AppContainer.events reload text1 from the indexed entry and toggle the card the same way.
 */
package flashcards

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.binding.FlipCardBinding
import com.wajahatkarim3.easyflipview.EasyFlipView
import app.jalrinia.AppContainer
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.OrientViewPagerPassIndex
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Reads the arguments "key", "position" and "listSize" through arguments and requireArguments, and
 * expects the inflated root and its children to have the types that inflateBinding casts them to.
 */
class FlashCardsCardFragment : BaseFragment<FlipCardBinding, FlashCardsViewModel>() {

    /**
     * Starts true and is only read through isBackEnabled; nothing in this class assigns it
     * afterwards.
     */
    private var backEnabled = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun isBackEnabled(): Boolean {
        return backEnabled
    }

    override fun getViewModelClass(): Class<FlashCardsViewModel> {
        return FlashCardsViewModel::class.java
    }

    /**
     * Inflates the layout with no parent and looks up each required child in a fixed order. Each
     * lookup runs only if the one before it found a view, so the first missing view ends the chain
     * and is the one the exception names.
     */
    override fun inflateBinding(): FlipCardBinding {
        val view = layoutInflater.inflate(R.layout.fragment_flash_cards_card, null, false)
        // Tracks the view currently looked up, so a missing one can be reported by name
        var missingId = R.id.alpha_layer
        // The cast is to a nullable type, so a missing view gives null, but a view of another
        // class throws ClassCastException instead of reaching the missing-view report.
        val alphaLayer = view.findViewById<View?>(R.id.alpha_layer) as LinearLayout?
        if (alphaLayer != null) {
            missingId = R.id.alphatext
            val alphaText = view.findViewById<View?>(R.id.alphatext) as TextView?
            if (alphaText != null) {
                missingId = R.id.backupcard
                val backupCard = view.findViewById<View?>(R.id.backupcard) as CardView?
                if (backupCard != null) {
                    missingId = R.id.bind_rl_share_news
                    val shareLayout = view.findViewById<View?>(R.id.bind_rl_share_news) as RelativeLayout?
                    if (shareLayout != null) {
                        missingId = R.id.detail_card
                        val detailCard = view.findViewById<View?>(R.id.detail_card) as CardView?
                        if (detailCard != null) {
                            missingId = R.id.detail_layer
                            val detailLayer = view.findViewById<View?>(R.id.detail_layer) as RelativeLayout?
                            if (detailLayer != null) {
                                missingId = R.id.detailbackUpflashnews
                                val detailBackupText = view.findViewById<View?>(R.id.detailbackUpflashnews) as TextView?
                                if (detailBackupText != null) {
                                    missingId = R.id.detailflashnews
                                    val detailText = view.findViewById<View?>(R.id.detailflashnews) as TextView?
                                    if (detailText != null) {
                                        missingId = R.id.flipview
                                        val flipView = view.findViewById<View?>(R.id.flipview) as EasyFlipView?
                                        if (flipView != null) {
                                            missingId = R.id.header_layout
                                            val headerLayout = view.findViewById<View?>(R.id.header_layout) as LinearLayout?
                                            if (headerLayout != null) {
                                                missingId = R.id.note1text
                                                val note1Text = view.findViewById<View?>(R.id.note1text) as TextView?
                                                if (note1Text != null) {
                                                    missingId = R.id.notebackuptext
                                                    val noteBackupText = view.findViewById<View?>(R.id.notebackuptext) as TextView?
                                                    if (noteBackupText != null) {
                                                        missingId = R.id.notetext
                                                        val noteText = view.findViewById<View?>(R.id.notetext) as TextView?
                                                        if (noteText != null) {
                                                            missingId = R.id.total_article_tv
                                                            val totalArticleText = view.findViewById<View?>(R.id.total_article_tv) as TextView?
                                                            if (totalArticleText != null) {
                                                                missingId = R.id.view_seperator
                                                                val separator = view.findViewById<View?>(R.id.view_seperator) as View?
                                                                if (separator != null) {
                                                                    missingId = R.id.word_card
                                                                    val wordCard = view.findViewById<View?>(R.id.word_card) as CardView?
                                                                    if (wordCard != null) {
                                                                        // Reached only when all sixteen child lookups
                                                                        // succeed. The arguments are passed by position, so
                                                                        // their order must match the FlipCardBinding
                                                                        // constructor. The root is cast to RelativeLayout,
                                                                        // so a layout with any other root type throws here.
                                                                        return FlipCardBinding(
                                                                            view as RelativeLayout, alphaLayer,
                                                                            alphaText, backupCard, shareLayout, detailCard,
                                                                            detailLayer, detailBackupText, detailText,
                                                                            flipView, headerLayout, note1Text,
                                                                            noteBackupText, noteText, totalArticleText,
                                                                            separator, wordCard
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID set just before the failed lookup, so getResourceName turns
        // it into that view's resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // Everything in this let runs only when LargeDataHandler has an instance and returns data
        // for the "key" argument. Otherwise no colors or text are set, but the click listeners and
        // the event collection below are still registered.
        LargeDataHandler.getInstance()?.getFlashCardsDateWiseData(
            arguments?.getString("key")
        )?.let { dummyData ->
            arguments?.let {
                // Bundle.getInt gives 0 when "position" is absent, so a missing position selects
                // the first entry.
                val modelEntity = dummyData[it.getInt("position")]

                val sharedPref = requireActivity().getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                sharedPref.edit()
                // A missing "nightmode" key reads as false and selects the light branch.
                val nightMode = sharedPref.getBoolean("nightmode", false)
                // Both branches set the same nine views, so every call fully replaces whatever
                // colors a previous theme left on them.
                if (!nightMode){
                    binding.card3.setCardBackgroundColor(Color.parseColor("#ffffff"))
                    binding.card2.setCardBackgroundColor(Color.parseColor("#ffffff"))
                    binding.card1.setCardBackgroundColor(Color.parseColor("#ffffff"))
                    binding.divider.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding.text2.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.about_us_regular))
                    binding.first.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.about_us_regular))
                    binding.text5.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.about_us_regular))
                    binding.text3.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.about_us_regular))
                    binding.text4.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.about_us_regular))

                }else{
                    binding.card3.setCardBackgroundColor(Color.parseColor("#404040"))
                    binding.card2.setCardBackgroundColor(Color.parseColor("#404040"))
                    binding.card1.setCardBackgroundColor(Color.parseColor("#404040"))
                    binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_light_grey))
                    binding.text2.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_white))
                    binding.first.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_white))
                    binding.text5.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_white))
                    binding.text3.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_white))
                    binding.text4.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.const_white))

                }

                // The text is filled only when isAdded holds. Any exception while filling is printed
                // and leaves the remaining views unchanged.
                if (isAdded) {
                    try {
                        // When decodeHtml returns null, the safe call skips trimming and the
                        // view's text is set to null, which a TextView shows as empty.
                        binding.first.text = decodeHtml(modelEntity.word)?.trimTrailingNewlines()
                        binding.text2.text = decodeHtml(modelEntity.meaning)?.trimTrailingNewlines()
                        binding.text5.text = decodeHtml(modelEntity.message)?.trimTrailingNewlines()

                        // message is decoded again for text3 and text4, so text5, text3 and text4
                        // all show the same string.
                        binding.text3.text = decodeHtml(modelEntity.message)?.trimTrailingNewlines()

                        binding.text4.text = decodeHtml(modelEntity.message)?.trimTrailingNewlines()

                        // Set detail data
                        binding.text1.text = decodeHtml(modelEntity.meaning)?.trimTrailingNewlines()

                        arguments?.let { positionArgs ->
                            val position = positionArgs.getInt("position")
                            // listSize falls back to 0 when absent, so position 0 would then read
                            // "1/0".
                            arguments?.let { sizeArgs ->
                                val totalItems = sizeArgs.getInt("listSize")
                                // Example: position 4 with listSize 12 gives "5/12". The digits of
                                // position + 1 take up the first (position + 1).toString().length
                                // characters, here 1, and the spans below style them apart from
                                // the slash and the total.
                                val text = "${position + 1}/$totalItems"
                                val spannable = SpannableString(text)

                                // Preferences are read again with the same key and default, so the
                                // counter color follows the same theme as the views above.
                                val sharedPref = requireActivity().getSharedPreferences(
                                    "LoginPref",
                                    Context.MODE_PRIVATE
                                )
                                sharedPref.edit()
                                val nightMode = sharedPref.getBoolean("nightmode", false)

                                // Only the current-number digits are colored; the slash and the
                                // total keep the view's own text color.
                                if (!nightMode) {
                                    spannable.setSpan(
                                        ForegroundColorSpan(
                                            androidx.core.content.ContextCompat.getColor(
                                                requireContext(), R.color.const_black
                                            )
                                        ),
                                        0,
                                        (position + 1).toString().length,
                                        0
                                    )
                                }else{
                                    spannable.setSpan(
                                        ForegroundColorSpan(
                                            androidx.core.content.ContextCompat.getColor(
                                                requireContext(), R.color.const_white
                                            )
                                        ),
                                        0,
                                        (position + 1).toString().length,
                                        0
                                    )
                                }

                                // The current number is enlarged to 1.2 times in both themes.
                                spannable.setSpan(
                                    RelativeSizeSpan(1.2f),
                                    0,
                                    (position + 1).toString().length,
                                    0
                                )
                                // Shrinks everything from the slash to the end to 0.9 times; for
                                // "5/12" that covers indices 1 to 4. If setSpan throws, the catch
                                // prints the trace and retries with a span over the slash alone.
                                try {
                                    spannable.setSpan(
                                        RelativeSizeSpan(0.9f),
                                        (position + 1).toString().length,
                                        spannable.length,
                                        0
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    spannable.setSpan(
                                        RelativeSizeSpan(0.9f),
                                        (position + 1).toString().length,
                                        (position + 1).toString().length + 1,
                                        0
                                    )
                                }
                                // Assigned after all spans are set, so the view gets the styled
                                // text in one step.
                                binding.text6.text = spannable
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // card1 and container share one handler, so a tap on either flips the card's state.
        binding.card1.setOnClickListener {
           toggleDetailCard()
        }

        binding.container.setOnClickListener {
            toggleDetailCard()
        }

        // An empty listener still makes layout1 clickable, so taps on it are consumed there and do
        // not reach its parent, such as container.
        binding.layout1.setOnClickListener {
        }


        try {
            // lifecycleScope ties the collection to the fragment's lifecycle, so it stops when the
            // fragment is destroyed. collectLatest cancels the block for an earlier event if a
            // newer one arrives before it finishes.
            lifecycleScope.launch {
                AppContainer.events.filter { it is OrientViewPagerPassIndex }
                    .collectLatest {
                        val event = it as OrientViewPagerPassIndex
                        // Handles the event only on a fragment that is visible, attached, and
                        // whose "key" equals the event's key, so fragments with other keys ignore
                        // it. event.index chooses the entry, not this fragment's "position"
                        // argument.
                        if (isVisible && isAdded && event.key == requireArguments().getString("key")) {
                            if (isVisible) {
                                binding.text1.text =
                                    decodeHtml(
                                        LargeDataHandler.getInstance()?.getFlashCardsDateWiseData(
                                            requireArguments().getString("key")
                                        )?.get(event.index)?.meaning
                                    )?.trimTrailingNewlines()
                                // Each matching event flips card1, so if the card is already shown
                                // this call hides it instead of showing it.
                                toggleDetailCard()
                            }
                        }
                    }

            }
        }catch (e:Exception){
            e.printStackTrace()

        }
    }
    /**
     * Only GONE counts as hidden; VISIBLE and INVISIBLE both count as shown. A shown card slides
     * out downward and is set to GONE when the slide-out ends. A hidden card slides in upward and
     * stays visible.
     */
    fun toggleDetailCard() {
        val isVisible = binding.card1.visibility != View.GONE
        val animationType = if (isVisible){
            Techniques.SlideOutDown
        }else Techniques.SlideInUp

        // Set to VISIBLE before the animation starts so a slide-in can be seen. A card that is
        // sliding out stays VISIBLE until its end callback runs.
        binding.card1.visibility = View.VISIBLE
        // The listener receives the state read before this call, which decides whether the card is
        // hidden when the animation ends.
        val listener = CardVisibilityListener(isVisible, this)

        // Each call starts a new 500 ms animation. Because visibility changes only when a
        // slide-out ends, a second tap during a slide-out still reads the card as shown and slides
        // it out again.
        YoYo.with(animationType).duration(500L).withListener(listener).playOn(binding.card1)
    }

    /**
     * The text is URL-decoded as UTF-8 before HTML parsing, so '+' becomes a space and %XX escapes
     * become characters. For example, "%3Cb%3EHi%3C%2Fb%3E+there" becomes "<b>Hi</b> there", then
     * a bold "Hi" followed by " there". It returns null when the text is null or cannot be decoded.
     */
    private fun decodeHtml(htmlString: String?): Spanned? {
        // API level N and above use FROM_HTML_MODE_LEGACY; older versions use the single-argument
        // fromHtml. In both branches a null input or a malformed escape such as a lone '%' makes
        // URLDecoder throw, and the catch prints the trace before the method falls through to
        // return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return Html.fromHtml(URLDecoder.decode(htmlString, "UTF-8"), Html.FROM_HTML_MODE_LEGACY)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                return Html.fromHtml((URLDecoder.decode(htmlString, "UTF-8")))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Removes only '\n' characters, one per loop pass, from the end. "a\n\n" becomes "a", a text
     * ending in "\r\n" keeps the '\r', and newlines inside the text stay. A null receiver becomes
     * an empty string.
     */
    private fun CharSequence?.trimTrailingNewlines(): CharSequence {
        var text = this ?: ""
        while (text.isNotEmpty() && text[text.length - 1] == '\n') {
            text = text.subSequence(0, text.length - 1)
        }
        return text
    }

    /**
     * hideOnEnd is true when the animation is a slide-out. The listener holds the fragment and
     * reaches card1 through fragment.binding only when an animation ends.
     */
    class CardVisibilityListener(
        private val hideOnEnd: Boolean,
        private val fragment: FlashCardsCardFragment
    ) : android.animation.Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: android.animation.Animator) {
            // No-op
        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            if (hideOnEnd) {
                // Sets GONE only after a slide-out, which is the state toggleDetailCard later
                // reads as hidden.
                fragment.binding.card1.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {
            // No-op
        }

        override fun onAnimationStart(animation: android.animation.Animator) {
            // No-op
        }
    }
}
