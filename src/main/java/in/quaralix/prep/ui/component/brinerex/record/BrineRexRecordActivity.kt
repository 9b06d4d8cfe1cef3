/*
 * Hosts SpokenRecordFragment for the model that BrineRexActivity.showModel stored in
 * LargeDataHandler, and closes at once when none is stored. The fragment reports through
 * setNavigationEnabled whether leaving is allowed, and that sets canExit. The back key goes to
 * handleExit, which shows an exit confirmation while canExit is false. Confirming calls the
 * superclass back handling, so the dialog does not reopen.
 */
package `in`.quaralix.prep.ui.component.brinerex.record

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.binding.BrineRexBinding
import app.alvenix.ClickHandler
import app.rennelix.BaseBrineRexRecordActivity
import app.ui.brinerex.SpokenRecordFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel

class BrineRexRecordActivity : BaseBrineRexRecordActivity<BrineRexBinding, BrineRexViewModel>(), SpokenRecordFragment.NavigationListener {

    companion object {
        const val DEFAULT_CODE = 0

        /** The exit confirmation's positive button: leaves the screen without asking again. */
        @JvmStatic
        fun onExitConfirmed(activity: BrineRexRecordActivity, dialog: DialogInterface?, which: Int) = activity.leave()
    }

    /**
     * Calls the superclass back handling directly and bypasses handleExit's canExit check.
     * onExitConfirmed needs this because super cannot be reached from the companion.
     */
    private fun leave() = super.onBackPressed()

    /**
     * Starts true, so back leaves without a dialog until the fragment disables navigation.
     */
    private var canExit = true

    override fun inflateBinding(): BrineRexBinding {
        return BrineRexBinding.inflate(layoutInflater)
    }

    override fun initObservers() {
        // The model is stored by BrineRexActivity.showModel; without it there is nothing to
        // record, so the screen closes.
        if (LargeDataHandler.getInstance()?.brineRexModel == null) {
            finish()
        }else{
            // replace rather than add keeps a single fragment in the container if initObservers
            // runs again.
            supportFragmentManager.beginTransaction().replace(R.id.container, SpokenRecordFragment()).commit()
        }
    }

    override fun initToolbar() {
        try {
            val toolbarIcon = resources.getDrawable(R.drawable.icon_toolbar)
            toolbarIcon.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
            binding.toolbar.navigationIcon = toolbarIcon
            binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 5))
            val bundle = intent
            if (bundle != null && bundle.extras != null && bundle.extras!!.containsKey("heading") && bundle.extras?.getString("heading")?.isNotEmpty() == true){
                binding.tvToolbarTxt.text = intent?.extras?.getString("heading")
            }else{
                binding.tvToolbarTxt.text = "Spoken English"
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun handleExit() {
        try {
            if(!canExit){
                // Ask for confirmation before leaving an unanswered question
                val builder = AlertDialog.Builder(this@BrineRexRecordActivity)
                builder.setTitle("Exit")
                builder.setMessage("Are you sure you want to exit \nwithout answering the question ?")
                val positiveClickListener = DialogInterface.OnClickListener { _, _ -> super.onBackPressed() }
                builder.setPositiveButton("Exit", positiveClickListener)
                // The empty listener still provides the No button; clicking it only dismisses the
                // dialog, and canExit stays false.
                val negativeClickListener = DialogInterface.OnClickListener { _, _ -> }
                builder.setNegativeButton("No", negativeClickListener)
                val dialog = builder.create()
                dialog.show()
            } else if(!this.isTaskRoot){
                finish()
            }
            else{
                val bundle = intent
                if (bundle != null && bundle.extras != null && bundle.extras!!.containsKey("com.from")) {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
            // Finishing on any failure keeps back from doing nothing.
            finish()
        }
    }

    /**
     * Called by the fragment. false makes the next back press ask for confirmation; true lets it
     * leave directly. The most recent call decides.
     */
    override fun setNavigationEnabled(enabled: Boolean) {
        canExit = enabled
    }

    override fun onBackPressed() {
        handleExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val w = window
        val background: Drawable = resources.getDrawable(R.drawable.gradient_theme)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = resources.getColor(android.R.color.transparent)
        w.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    /**
     * Only forwards to super, so the default dispatch of permission results continues.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getViewModelClass(): Class<BrineRexViewModel> {
        return BrineRexViewModel::class.java
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
    }
}
