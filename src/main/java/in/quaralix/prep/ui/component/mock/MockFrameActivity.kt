package `in`.quaralix.prep.ui.component.mock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityMockFrameBinding
import app.clicks2.ClickDispatcher
import app.mock.fragment.MockSectionListFragment
import app.ui.base.BaseActivity

/**
 * The mock frame: one fragment of the mock catalogue under a toolbar with the wallet. The extra
 * com.title.bundle.frame picks it: "basic_learn" is a lesson or video list (BasicLearnFragment,
 * extras type, title, url, banner_name), anything else a mock test's exams (MockTestFragment, which
 * reads the frame's extras: mock_test_url, otherTest, nameOfOtherText, ...). The wallet opens the
 * plans through ClickDispatcher(this, 6).
 */
open class MockFrameActivity : BaseActivity<ActivityMockFrameBinding, MockViewModel>(), dagger.hilt.internal.GeneratedComponentManagerHolder {

    // The catalogue's fragments are Hilt fragments: their host hands out the activity component.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): dagger.hilt.internal.GeneratedComponentManager<*> = this

    /** The AI-mentoring frame (EldeToMockFrameActivity) opens its fragments in that mode. */
    open val isEldeTo: Boolean get() = false

    override fun inflateBinding(): ActivityMockFrameBinding = ActivityMockFrameBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("com.title.bundle.language") ?: intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        val wallet = binding.walletLayer
        val amount = intent.getStringExtra("bundle.wallet.amount")
        if (amount != null) {
            wallet.walletLayout.visibility = View.VISIBLE
            wallet.walletAmountText.text = amount
            wallet.walletTimeText.text = intent.getStringExtra("bundle.wallet.time")
        }
        wallet.walletLayout.setOnClickListener(walletClickListener())
    }

    open fun walletClickListener(): View.OnClickListener = ClickDispatcher(this, 6)

    override fun initViews() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A recreated frame keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, frameFragment()).commit()
        }
    }

    private fun frameFragment(): Fragment {
        val extras = intent.extras ?: Bundle()
        if (extras.getString("com.title.bundle.frame") == "basic_learn") {
            // As BasicLearnFragment.newInstance builds its arguments.
            val args = Bundle()
            args.putString("banner_name", extras.getString("banner_name") ?: "")
            args.putString("type", extras.getString("type"))
            args.putString("title", extras.getString("title"))
            args.putString("url", extras.getString("url"))
            args.putBoolean("isEldeTo", isEldeTo)
            return byName(BASIC_LEARN, args)
        }
        if (isEldeTo) {
            return MockSectionListFragment.newInstance(
                extras.getString("mock_test_url"), extras.getString("bundle.mock.type"),
                extras.getString("com.title.bundle.language"), extras.getString("banner_name"), false, true
            )
        }
        return byName(MOCK_TEST, Bundle(extras))
    }

    // By name: the lesson and exam pagers build only with the whole mock tab (MockFragment).
    private fun byName(className: String, args: Bundle): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, className).apply { arguments = args }

    override fun initObservers() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        navigateBack()
    }

    fun navigateBack() {
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val BASIC_LEARN = "app.mock.fragment.BasicLearnFragment"
        const val MOCK_TEST = "app.mock.fragment.MockTestFragment"
    }
}
