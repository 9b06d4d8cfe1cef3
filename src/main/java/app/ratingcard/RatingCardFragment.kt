/*
 * Shows a rating card with five stars preselected and a styled position/total counter built from
 * its arguments. Tapping the card opens a full-text bottom sheet and hands it this fragment as the
 * DialogCallback. When a result arrives in onResultSaved, the fragment flags the rating as
 * displayed in LargeDataHandler, emits RatingCardRefresh on the app event bus, and sends the
 * position to the log endpoint. Every resume also sets that flag and emits
 * RatingCardRefreshVisibility.
 */
package app.ratingcard

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.jalrinia.AppContainer
import app.dialogs.DialogCallback
import currentaffairs.sendLog
import app.binding.RatingBinding
import events.RatingCardRefresh
import events.RatingCardRefreshVisibility
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import kotlinx.coroutines.launch

class RatingCardFragment : BaseHiltFragmentAlt<RatingBinding, CurrentAffairsViewModel>(), DialogCallback {

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> {
        return CurrentAffairsViewModel::class.java
    }

    /** The screen's view model, which outlives this card: the card is removed as its note is sent. */
    override val isActivityScope: Boolean
        get() = true

    /**
     * Argument key for a zero-based index; initObservers shows it one-based.
     */
    val indexKey = "index_key"
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(): RatingBinding {
        return RatingBinding.inflate(layoutInflater)
    }

    /** The sheet's rating and note: the note is sent to the log address. */
    override fun onResultSaved(rating: String, pos: String) {
        try {
            // Only the flag update and the refresh event need an attached fragment; the log send
            // below runs either way.
            if (isAdded) {
                try {
                    LargeDataHandler.getInstance()?.setRatingDisplay(context, true)

                    // The event bus emit suspends, so it is launched in the fragment's lifecycle
                    // scope.
                    lifecycleScope.launch {
                        AppContainer.eventBus.emit(RatingCardRefresh(true))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            val position = pos!!
            // Running in viewModelScope lets the send continue after this card is removed.
            viewModel.viewModelScope.launch {
            sendLog(viewModel, "https://app.example/exams/log/playstore.cgi", position)

            }
        }catch (e: Exception){
        }
    }

    override fun initObservers() {

        // The preset of five stars and "5.0" matches the "5" handed to the bottom sheet.
        binding.ratingBar.rating = 5f
        binding.titleText.text = "5.0"

        // For example, index 0 with total 10 gives "1/10": white 1.2x over [0,1) and 0.9x over
        // [1,4).
        val ratingIndex = (requireArguments().getInt(indexKey) + 1).toString()
        val fullText = "$ratingIndex/${requireArguments().getInt("total")}" // "54/587" (example)

        val spannable = SpannableString(fullText)

        // Style first part (ratingIndex, e.g., "54") as larger, white text
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white_permenant)), 0, ratingIndex.length, 0)
        spannable.setSpan(RelativeSizeSpan(1.2f), 0, ratingIndex.length, 0)

        // Style rest of the text (rest of fullText) as "Small"
        try {
            spannable.setSpan(RelativeSizeSpan(0.9f), ratingIndex.length, spannable.length, 0)
        }catch (e: Exception){
            // If spanning the remainder throws, only the one character after the index, the slash,
            // is shrunk.
            spannable.setSpan(RelativeSizeSpan(0.9f), ratingIndex.length, ratingIndex.length + 1, 0)
        }

        // Apply styled text
        binding.reviewText.text = spannable

        binding.ratingContainer.setOnClickListener {
            FullTextViewBottomSheetFragment(
                "5",
                "Rating", "https://app.example/exams/log/playstore.cgi",
            ) {
                // The trailing lambda gives the sheet this fragment as its DialogCallback.
                this@RatingCardFragment
            }.show(
                childFragmentManager,
                FullTextViewBottomSheetFragment::class.java.simpleName
            )
        }

        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
        }
    }
    override fun initListeners() {

    }
    override fun dismiss() {
    }

    override fun onResume() {
        super.onResume()
        // requireContext is used here because a resumed fragment is attached.
        LargeDataHandler.getInstance()?.setRatingDisplay(requireContext(), true)

        lifecycleScope.launch {
        AppContainer.eventBus.emit(RatingCardRefreshVisibility(true))
        }
    }
}
