/*
 * Shows the summary card for one quiz date, or a failure message when no summary exists for that
 * date. newInstance stores the summaries and a Channel in companion fields that all instances
 * share, and puts only the date and position into the fragment's arguments. inflateBinding builds
 * the view binding by hand, and initViews gives the list a vertical layout manager. initObservers
 * then looks up the summary by getDate() and fills in the title, the button, the result text or a
 * QuizMetaAdapter. The map is replaced on each newInstance call, so a fragment finds its summary
 * only if the latest call carried its date.
 */
package app.quiz.pager

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemQuestionCardBinding
import app.binding.NewsFailedBinding
import app.callback.Channel
import app.state.ShowFlag
import app.ui.base.BaseFragment
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.data.models.QuizSummary
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixViewModel

class QuizSummaryFragment
    : BaseFragment<ItemQuestionCardBinding, ZenraNixViewModel>() {

    override fun getViewModelClass(): Class<ZenraNixViewModel> {
        return ZenraNixViewModel::class.java
    }

    override fun inflateBinding(): ItemQuestionCardBinding {
        val androidViewViews = layoutInflater
                .inflate(R.layout.fragment_obviren_quiz_summary, null, false)

        // id reported when a required child view is missing
        var missingId = R.id.btn_news_dialog_start
        val actionButton = ViewBindings.findChildViewById(androidViewViews, R.id.btn_news_dialog_start) as AppCompatButton?
        if (actionButton != null) {
            // missingId moves ahead before each lookup, so the throw at the end names the first
            // view not found. For example, if only the card is absent, it reports
            // cv_news_start_quiz.
            missingId = R.id.cv_news_start_quiz
            val card = ViewBindings.findChildViewById(androidViewViews, R.id.cv_news_start_quiz) as CardView?
            if (card != null) {
                missingId = R.id.news_loading_failed_layout
                val failedView = ViewBindings.findChildViewById<View>(androidViewViews, R.id.news_loading_failed_layout)
                if (failedView != null) {
                    // The included failure layout is bound with its own binding class and is
                    // reached later as binding.content.
                    val content = NewsFailedBinding.bind(failedView)
                    missingId = R.id.rv_quiz_summary
                    val recyclerView = ViewBindings.findChildViewById(androidViewViews, R.id.rv_quiz_summary) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tv_news_dialog_header
                        val titleText = ViewBindings.findChildViewById(androidViewViews, R.id.tv_news_dialog_header) as AppCompatTextView?
                        if (titleText != null) {
                            missingId = R.id.tv_quiz_summary_result
                            val subtitleText = ViewBindings.findChildViewById(androidViewViews, R.id.tv_quiz_summary_result) as AppCompatTextView?
                            if (subtitleText != null) {
                                return ItemQuestionCardBinding(
                                        androidViewViews as RelativeLayout,
                                        actionButton,
                                        card,
                                        content,
                                        recyclerView,
                                        titleText,
                                        subtitleText
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
                "Missing required view with ID: ".plus(
                        androidViewViews.getResources().getResourceName(missingId)
                )
        )
    }

    companion object {
        // summaries handed over by newInstance, keyed by quiz date
        var summaryByDate: MutableMap<String, QuizSummary> = mutableMapOf()
        /**
         * Receives setActive(true) when a summary with meta rows is shown; while it is null, that
         * step is skipped.
         */
        var listener: Channel? = null
        fun newInstance(date: String, position: Int,summaryData: Map<String, QuizSummary>,channel: Channel?): Fragment {

            listener = channel
            // A fresh map on each call, so entries from earlier calls are dropped, not merged.
            summaryByDate = mutableMapOf()
            if(summaryData.isNotEmpty()) {
                summaryByDate.putAll(summaryData)
            }

            val args = Bundle().apply {
                putString("_EXTRA_FRAGMENT_DATE",date)
                putInt("_EXTRA_POSITION",position)
            }

            return QuizSummaryFragment().apply {
                arguments = args
            }
        }
    }

    fun getDate():String{
        return if(arguments!=null){
            arguments?.getString("_EXTRA_FRAGMENT_DATE")?:""
        }else{
            ""
        }
    }

    override fun initViews() {
        requireContext().apply {
            // Vertical list for the QuizMetaAdapter rows that initObservers may attach.
            binding.recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initObservers() {
        // With a summary, the card replaces the failure layout. Meta rows, if there are any, fill
        // the list and hide the subtitle; otherwise a non-blank result text is shown and flag.show
        // turns true.
        if(summaryByDate[getDate()]!=null) {
            binding.card.visibility = View.VISIBLE
            binding.content.container.visibility = View.GONE

            summaryByDate[getDate()]?.apply {

                binding.titleText.text = nQuizTitle
                binding.actionButton.text = nButtonText

                // The flag object goes to the click listener by reference and is set before the
                // listener is attached. With neither meta rows nor result text it stays false, and
                // the subtitle keeps the visibility it has in the layout.
                val flag = ShowFlag().apply {
                    show = false
                }

                if(!nQuizMeta.isNullOrEmpty()){
                    binding.subtitleText.visibility = View.GONE
                    nQuizMeta?.let { binding.recyclerView.adapter = QuizMetaAdapter(requireContext(),it)  }
                    listener?.setActive(true)
                }else{
                    if(!nResultText.isNullOrBlank()){
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.text = nResultText
                        flag.show = true
                    }
                }

                // The receiver this is the QuizSummary, passed along with the fragment and the
                // flag.
                binding.actionButton.setOnClickListener(SummaryStartClickListener(this,this@QuizSummaryFragment,flag))
            }
        }



        // Without a summary for the date, the card is hidden and only the failure layout is shown,
        // with a fixed message.
        if(summaryByDate[getDate()]==null){

            binding.card.visibility = View.GONE
            binding.content.container.visibility = View.VISIBLE
            binding.content.detailText.text = "Could not fetch quiz summary. Please try again later."

        }
    }

    override fun initListeners() {

    }
}
