/*
 * Asks the user for a store rating through a dialog shown as soon as the views initialise, and
 * acts as that dialog's callback. When a result is saved, the text is sent through the view
 * model's repository and each emitted result is written to ratingResult. handleRatingResponse
 * observes ratingResult and shows or dismisses a progress message. Both dialog outcomes finish the
 * screen with a fade transition.
 */
package `in`.quaralix.prep.ui.component.playstorerating

import android.content.Intent
import android.widget.LinearLayout
import app.ui.base.BaseActivity
import app.binding.FeedTempBinding
import app.dialogs.DialogCallback
import app.dialogs.DialogManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playstorerating.PlaystoreRatingResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingActivity : BaseActivity<FeedTempBinding, RatingViewModel>(), DialogCallback {

    override fun inflateBinding(): FeedTempBinding {
        // The cast requires the layout root to be a LinearLayout, and any other root throws
        // ClassCastException here.
        val view = layoutInflater.inflate(R.layout.activity_playstore_rating, null, false)
        Objects.requireNonNull(view, "rootView")
        return FeedTempBinding(view as LinearLayout, 0)
    }

    override fun getViewModelClass(): Class<RatingViewModel> = RatingViewModel::class.java

    override fun initViews() {
        showInAppReview()
    }

    fun showInAppReview() {
        DialogManager.getInstance().showRatingDialog(this, true, this)
    }

    override fun initObservers() {
        viewModel.ratingResult.observe(this) { handleRatingResponse(it) }
    }

    private fun handleRatingResponse(resource: Resource<PlaystoreRatingResponse>) {
        try {
            // Results that arrive while the screen is finishing are ignored. Loading shows a wait
            // message, and both Success and DataError remove it, with DataError also closing the
            // screen.
            if (!isFinishing) {
                when (resource) {
                    is Resource.Loading -> {
                        val startingText =
                            applicationContext.getString(R.string.str_please_wait)
                        showProgress(startingText)
                    }

                    is Resource.Success -> {
                        dismissProgress()
                        resource.data?.let { data ->
                            data.ratingResponse
                        }
                    }

                    is Resource.DataError -> {
                        dismissProgress()
                        finish()

                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onResultSaved(rating: String, additionalInfo: String) {
        if (!isFinishing) {
            additionalInfo?.let {
                // The request runs in its own main-thread scope that is not tied to this activity,
                // so the finish call right after it does not cancel it.
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.dataRepository
                        .requestPlaystoreRating(
                            "https://u1.exam-portal.example/exams/log/playstore.cgi",
                            additionalInfo
                        )
                        .collect { result -> viewModel.ratingResult.value = result }
                }
            }
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try {
            // When this is the task root and the com.from extra is present, HomeActivity is opened
            // before closing so the user lands on the home screen. Any exception still ends in
            // finish.
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    val intent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
