package `in`.quaralix.prep.ui.component.flashcards

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DelayedListBinding
import app.binding.ErrorStateBinding
import app.binding.ToolbarImageBinding
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.utils.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager

/**
 * Flash cards host, started with a "name" extra (the banner's tab name) as its title.
 * availableDates holds the months that have cards, once the list has loaded; until then it is null
 * and the dispatchers' date picker stays closed.
 */
class FlashCardsActivity : BaseActivity<DelayedListBinding, FlashCardsViewModel>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    var availableDates: List<String>? = null

    override fun inflateBinding(): DelayedListBinding {
        val view = layoutInflater.inflate(R.layout.flash_cards_activity, null, false) as RelativeLayout
        return DelayedListBinding(
            view, view.findViewById<AppCompatImageView>(R.id.fc_account_image), view.findViewById<RelativeLayout>(R.id.fc_button_row),
            view.findViewById<DelayedRecyclerView>(R.id.fc_dates), view.findViewById<ImageView>(R.id.fc_image),
            ErrorStateBinding.bind(view.findViewById(R.id.fc_error)), view.findViewById<DelayedViewPager>(R.id.fc_pager),
            view.findViewById<RelativeLayout>(R.id.fc_add), view.findViewById<RelativeLayout>(R.id.fc_archive),
            view.findViewById<RelativeLayout>(R.id.fc_open_again), view.findViewById<RelativeLayout>(R.id.fc_pending),
            view.findViewById<RelativeLayout>(R.id.fc_change), view.findViewById<RelativeLayout>(R.id.fc_compete),
            view.findViewById<AppCompatTextView>(R.id.fc_title), ToolbarImageBinding.bind(view.findViewById(R.id.fc_toolbar)),
        )
    }

    override fun getViewModelClass(): Class<FlashCardsViewModel> = FlashCardsViewModel::class.java

    override fun initViews() {
        binding.regBodyMessage.title.text = intent.getStringExtra("name") ?: "Flash Cards"
        binding.regBodyMessage.backButton.setOnClickListener { onBackPressed() }
    }

    override fun initObservers() {
        // The month list fills availableDates; an error shows the error state instead.
        viewModel.listState.observe(this) {
            when (it) {
                is Resource.Success, is Resource.SuccessInstance -> {
                    availableDates = it.data
                    binding.regBodyAccountImage.root.visibility = View.GONE
                }
                is Resource.DataError, is Resource.DataErrorInstance -> binding.regBodyAccountImage.root.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    /** Starts the card list again from its loading state. */
    fun loadCards() {
        availableDates = null
        binding.regBodyAccountImage.root.visibility = View.VISIBLE
    }

    /** The retry button of the error state. */
    fun onButtonClicked() {
        loadCards()
    }
}
