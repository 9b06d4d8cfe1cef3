package `in`.quaralix.prep.ui.component.flashcards

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.flashcards.flashCardMonthsCoroutine
import app.flashcards2.CalendarAdapter
import app.flashcards2.DatePagerAdapter
import app.listeners3.IndexCallback
import app.listeners3.ToggleListener
import app.binding.DelayedListBinding
import app.binding.ErrorStateBinding
import app.binding.ToolbarImageBinding
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.utils.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager
import kotlinx.coroutines.launch

/**
 * Flash cards host, started with a "name" extra (the banner's tab name) as its title.
 * availableDates holds the months that have cards, once the list has loaded; until then it is null
 * and the dispatchers' date picker stays closed. Each month is a page (FlashCardsBaseFragment, a
 * Hilt fragment, so this host hands out the activity component) that loads its cards from
 * CARDS_URL; the month strip and the picker move the pager.
 */
class FlashCardsActivity : BaseActivity<DelayedListBinding, FlashCardsViewModel>(), dagger.hilt.internal.GeneratedComponentManagerHolder, IndexCallback, ToggleListener {

    companion object {
        const val DEFAULT_VALUE: Int = 0
        /** The flash-card months and each month's cards ("month" query). */
        const val CARDS_URL = "https://discuss.learning.example/cgi/AndroidApi/flashcards.cgi"
    }

    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): dagger.hilt.internal.GeneratedComponentManager<*> = this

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
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        loadCards()
    }

    override fun initObservers() {
        // The month list fills availableDates; an error shows the error state instead.
        viewModel.listState.observe(this) {
            when (it) {
                is Resource.Success, is Resource.SuccessInstance -> {
                    val months = ArrayList(it.data.orEmpty())
                    availableDates = months
                    binding.regBodyAccountImage.root.visibility = View.GONE
                    binding.recyclerView.adapter = CalendarAdapter(this, this, months, window.windowManager.defaultDisplay.width, true, false, "")
                    binding.regBodyAccountStatus.adapter = DatePagerAdapter(supportFragmentManager, this, months, this, CARDS_URL)
                }
                is Resource.DataError, is Resource.DataErrorInstance -> binding.regBodyAccountImage.root.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    /** Starts the card list again from its loading state: the months are fetched anew. */
    fun loadCards() {
        availableDates = null
        binding.regBodyAccountImage.root.visibility = View.VISIBLE
        viewModel.viewModelScope.launch { flashCardMonthsCoroutine(viewModel, packageName) }
    }

    /** A month picked on the strip or in the picker: its page is shown. */
    override fun onIndexSelected(index: Int) {
        binding.recyclerView.scrollToPosition(index)
        binding.regBodyAccountStatus.setCurrentItem(index, false)
    }

    /** A month page's vertical card pager scrolling raises the pager above the strip. */
    override fun onToggle(isOn: Boolean) {
        if (isOn) binding.regBodyAccountStatus.bringToFront()
    }

    /** The retry button of the error state. */
    fun onButtonClicked() {
        loadCards()
    }
}
