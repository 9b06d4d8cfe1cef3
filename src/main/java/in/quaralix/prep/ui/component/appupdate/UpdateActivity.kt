package `in`.quaralix.prep.ui.component.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.binding.DialogMessageBinding
import appupdate.HiltUpdateActivity
import `in`.quaralix.prep.R

/**
 * The update prompt for a newer, optional version. "Update" opens the store page; "Later" hides the
 * prompt: the "updater" preferences keep the flag and its time, which UpdaterPrefs checks.
 */
class UpdateActivity : HiltUpdateActivity<DialogMessageBinding, UpdateViewModel>() {

    override fun inflateBinding(): DialogMessageBinding = DialogMessageBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<UpdateViewModel> = UpdateViewModel::class.java

    override fun initViews() {
        binding.titleText.setText(R.string.home_update_title)
        binding.messageText.text = intent.getStringExtra(EXTRA_MESSAGE) ?: getString(R.string.home_update_message)
        binding.retryButton.setText(R.string.home_update_now)
        binding.dismissButton.setText(R.string.home_update_later)
        binding.retryButton.setOnClickListener { openStore() }
        binding.dismissButton.setOnClickListener {
            getSharedPreferences("updater", MODE_PRIVATE).edit()
                .putBoolean("hide", true).putLong("loadTime", System.currentTimeMillis()).commit()
            finish()
        }
    }

    override fun initObservers() {}

    fun openStore() {
        // With no store app to open the page, the screen stays as it is.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
        }
    }

    companion object {
        const val EXTRA_MESSAGE = "update_message"
    }
}
