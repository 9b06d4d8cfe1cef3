/*
 * Pages through word details with a ViewPager fed by AlphabetPagerAdapter in "word_detail" mode,
 * opening on the page given by the "position" extra. The toolbar shows a tinted back icon and a
 * fixed title. The icon and the back key both go through finishOrGoHome, which opens HomeActivity
 * only when this screen is the task root and was started with a "com.from" extra.
 */
package `in`.quaralix.prep.ui.component.alvenix

import android.content.Intent
import android.graphics.PorterDuff
import app.binding.ViewPagerActivityBinding
import app.ui.adapter.AlphabetPagerAdapter
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** This class is responsible for rendering the wordlist details page, where the ability to navigate through words quickly */
class WordListDetailActivity : BaseActivity<ViewPagerActivityBinding, AlveNixViewModel>() {


    override fun initViews() {

    }

    override fun initObservers() {
        binding.viewPager.adapter =
            AlphabetPagerAdapter(supportFragmentManager, "word_detail")
        // The !! throws if the intent has no extras. A Bundle without "position" returns 0, the
        // first page.
        binding.viewPager.currentItem = intent.extras!!.getInt("position")
    }

    override fun initToolbar() {
        var drawableLeft = resources.getDrawable(R.drawable.icon_toolbar)
        drawableLeft.setColorFilter(
            resources.getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.toolbar.navigationIcon = drawableLeft
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        supportActionBar?.setTitle(getString(R.string.wordList_txt3))
        // The up arrow is shown, and clicks on it go to the listener below instead of the default
        // up navigation.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finishOrGoHome()
        }
    }

    fun finishOrGoHome() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                // Only the key's presence matters. Started as task root without it, the screen
                // just closes.
                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception still finishes the activity.
            finish()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finishOrGoHome()
    }
    override fun getViewModelClass(): Class<AlveNixViewModel> {
        return AlveNixViewModel::class.java
    }

    override fun inflateBinding(): ViewPagerActivityBinding {
        return ViewPagerActivityBinding.inflate(layoutInflater)
    }
    companion object {
        const val DEFAULT_ID = 0
    }
}
