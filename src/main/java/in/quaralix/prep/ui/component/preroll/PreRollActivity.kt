package `in`.quaralix.prep.ui.component.preroll

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityPreRollBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.launch
import preroll.HiltPreRollActivity
import preroll.PreRollClickListener
import preroll.PreRollSubmitRequest

/**
 * Shows the pre-roll notice that the opener left in LargeDataHandler, records it as seen with the
 * server, and then goes on to the screen that navigation_type names ("test", "summary" or
 * "solution"), handing on every extra it was started with.
 */
class PreRollActivity : HiltPreRollActivity<ActivityPreRollBinding, PreRollViewModel>() {

    override fun inflateBinding(): ActivityPreRollBinding = ActivityPreRollBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PreRollViewModel> = PreRollViewModel::class.java

    override fun initViews() {
        val data = LargeDataHandler.getInstance()?.preRollDataModel1
        if (data == null) {
            proceed()
            return
        }
        data.img?.let { Glide.with(this).load(it).placeholder(R.drawable.ic_image_placeholder).into(binding.image) }
        binding.image.setOnClickListener(PreRollClickListener(data, this))
        binding.continueButton.setOnClickListener {
            binding.continueButton.isEnabled = false
            lifecycleScope.launch { PreRollSubmitRequest(viewModel, data.type).run() }
        }
    }

    override fun initObservers() {
        // A failed record does not hold the user back: any finished submit goes on.
        viewModel.responseLiveData.observe(this) {
            if (it is Resource.Success || it is Resource.DataError) proceed()
        }
    }

    fun proceed() {
        val target = when (intent.getStringExtra("navigation_type")) {
            "test" -> TEST_LOADER
            "summary" -> SUMMARY
            "solution" -> SOLUTION
            else -> null
        }
        if (target != null) {
            startActivity(Intent().setClassName(this, target).putExtras(intent))
        }
        finish()
    }

    companion object {
        // By name, so this screen builds before the test and result screens do.
        const val TEST_LOADER = "in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity"
        const val SUMMARY = "in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity"
        const val SOLUTION = "in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity"
    }
}
