package `in`.quaralix.prep.ui.component.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.binding.DialogMessageBinding
import appupdate.HiltPlayStoreUpdateActivity
import `in`.quaralix.prep.R

/**
 * The forced update: this build is no longer served, so the only way on is the store page, and
 * leaving the screen closes the app.
 */
class PlayStoreUpdateActivity : HiltPlayStoreUpdateActivity<DialogMessageBinding, UpdateViewModel>() {

    override fun inflateBinding(): DialogMessageBinding = DialogMessageBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<UpdateViewModel> = UpdateViewModel::class.java

    override fun initViews() {
        binding.titleText.setText(R.string.home_update_title)
        binding.messageText.text = intent.getStringExtra(UpdateActivity.EXTRA_MESSAGE) ?: getString(R.string.home_update_forced)
        binding.retryButton.setText(R.string.home_update_now)
        binding.dismissButton.visibility = View.GONE
        binding.retryButton.setOnClickListener {
            // With no store app to open the page, the screen stays as it is.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun initObservers() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }
}
