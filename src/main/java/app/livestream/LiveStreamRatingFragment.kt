/*
 * Shows a list of feedback questions for a live stream, collects one rating per question and posts
 * the ratings with a message. initObservers seeds the titles and ratings from the LargeDataHandler
 * singleton's stream feedback data and hands them to RatingAdapter, with this fragment as the
 * rating listener. onRatingChanged writes each change back into ratings and checkedStates.
 * submitFeedback sends the ratings through PlayerViewModel, and handleFeedbackResponse swaps the
 * empty layout for the content layout when the status is "success".
 */
package app.livestream

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ScrollContentBinding
import app.dialogs2.ClickDispatcher
import extensions.observe
import app.player.RatingAdapter
import app.player2.RatingChangeListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

class LiveStreamRatingFragment : InjectableFragmentA<ScrollContentBinding, PlayerViewModel>(), RatingChangeListener {
    companion object {
        @JvmField
        var defaultIndex: Int = 0
    }

    var progressDialog4: AlertDialog? = null
    var feedbackEnabled = true
    /**
     * These lists are indexed by question position and filled in initObservers; the same ratings
     * list is what submitFeedback later sends.
     */
    var ratings = ArrayList<Int>()
    var feedbackTitles = ArrayList<String>()
    var checkedStates = ArrayList<Boolean?>()


    /**
     * Records one question's rating. A rating at or below the stream's triggercommentBox threshold
     * clears that question's checked state, and a higher one sets it: with a threshold of 2,
     * rating 2 stores false and rating 4 stores true. The rating then replaces ratings[index]. A
     * null rating or index changes nothing, and any exception, such as a missing threshold or an
     * index past the lists, is swallowed.
     */
    override fun onRatingChanged(rating: Int?, index: Int?) {
        if (rating != null) {
            try {
                val triggercommentBox = LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback?.triggercommentBox
                if (rating.toInt() <= triggercommentBox!!) {
                    if (index != null) {
                        checkedStates.set(index.toInt(), false)
                    }
                } else {
                    if (index != null) {
                        checkedStates.set(index.toInt(), true)
                    }
                }
                if (index != null) {
                    ratings.set(index.toInt(), rating)
                }
            } catch (e: Exception) {
            }
        }
    }

    override val isActivityScope: Boolean
        get() = feedbackEnabled

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    override fun inflateBinding(): ScrollContentBinding {
        // Looks up every required child view and fails with the missing view's resource name
        val view = layoutInflater.inflate(R.layout.fragment_live_stream_rating, null, false)
        var id = R.id.btn_post_feedback
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = R.id.nested_scrollview
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
            if (nestedScrollView != null) {
                id = R.id.rl_main_data_layout
                val mainDataLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                if (mainDataLayout != null) {
                    id = R.id.rl_thankyou_layout
                    val thankyouLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (thankyouLayout != null) {
                        id = R.id.rv_rating_list
                        val ratingList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (ratingList != null) {
                            id = R.id.tv_feedback_thankyou
                            val thankyouText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (thankyouText != null) {
                                return ScrollContentBinding(view as RelativeLayout, button, nestedScrollView, mainDataLayout, thankyouLayout, ratingList, thankyouText)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, because each step reassigns it just before
        // searching.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // The observer is registered before the views are set up; the content layout stays hidden
        // and the empty layout shown until a success response arrives.
        observe((viewModel as PlayerViewModel).streamFeedback, ::handleFeedbackResponse)
        (binding as ScrollContentBinding).contentLayout.visibility = View.GONE
        (binding as ScrollContentBinding).emptyLayout.visibility = View.VISIBLE
        (binding as ScrollContentBinding).listView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        (binding as ScrollContentBinding).listView.setNestedScrollingEnabled(false)
        // When the stream feedback data or its title list is null, the list is left without an
        // adapter.
        if (LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback != null) {
            if (LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback!!.feedbackTitleList != null) {
                feedbackTitles.clear()
                ratings.clear()
                LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback!!.feedbackTitleList?.let {
                    feedbackTitles.addAll(it)
                }
                checkedStates.clear()
                // Every question starts checked, one entry per title.
                for (title: String? in feedbackTitles) {
                    checkedStates.add(true)
                }
                // ratings is filled from feedbackRatingList rather than from the titles, so its
                // size follows that list.
                LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback!!.feedbackRatingList?.let {
                    ratings.addAll(it)
                }
                (binding as ScrollContentBinding).listView.adapter = RatingAdapter(requireActivity(), feedbackTitles, ratings, this)
            }
        }
        (binding as ScrollContentBinding).button.setOnClickListener(ClickDispatcher(this, 6))
    }

    private fun handleFeedbackResponse(resource: Resource<NativeSuccessModelResponse>) {
        when (resource) {
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                val nativeSuccessModelResponse = resource.data?.nativeSuccessModelResponse
                // Only a status of exactly "success" swaps in the content layout and shows the
                // server's message; loading and error states leave the views as they are.
                if (nativeSuccessModelResponse != null && nativeSuccessModelResponse.status.equals("success")) {
                    (binding as ScrollContentBinding).emptyLayout.visibility = View.GONE
                    (binding as ScrollContentBinding).contentLayout.visibility = View.VISIBLE
                    (binding as ScrollContentBinding).titleText.text = nativeSuccessModelResponse.message
                }
            }
            is Resource.DataError -> {
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when its host goes away leaks its window, so it is dismissed
        // here.
        if (progressDialog4?.isShowing == true) {
            progressDialog4?.dismiss()
        }
    }



    fun submitFeedback(message: String) {
        try {
            var message = message
            if (message.isEmpty()) {
                message = ""
            }
            val addFeedbackUrl = LargeDataHandler.instance?.playerData?.liveStreamData?.streamFeedback?.addFeedbackUrl
            // Nothing is posted when the feedback URL is missing; otherwise the view model gets
            // the current ratings list as filled by onRatingChanged.
            addFeedbackUrl?.let {
                (viewModel as PlayerViewModel).requestPostStreamFeedBack(it, ratings, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
