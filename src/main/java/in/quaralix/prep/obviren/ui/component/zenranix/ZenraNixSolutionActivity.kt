package `in`.quaralix.prep.obviren.ui.component.zenranix

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.binding.ContainerLayoutBinding
import app.binding.NewsDatesBinding
import app.binding.NewsFailedBinding
import app.binding.ToolbarBinding
import app.binding.FrameContainerBinding
import app.dialogs2.QuizActionListener
import app.dialogs2.TestModuleDataHandler
import app.mitaza.ZenraNixFragment
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Host of the daily GK quiz for one date (extra "_EXTRA_DATE"): shows ZenraNixFragment as a GK
 * quiz and answers its QuizActionListener callbacks. dateList holds the quiz dates and
 * unusedList the quiz months for the date picker of the dispatchers. The quiz of the date is
 * fetched unless the opener handed one over (TestModuleDataHandler.currentQuiz); the quiz pages
 * are Hilt fragments, so this host hands out the activity component.
 */
class ZenraNixSolutionActivity : BaseActivity<FrameContainerBinding, ZenraNixViewModel>(), QuizActionListener, dagger.hilt.internal.GeneratedComponentManagerHolder {

    companion object {
        const val DEFAULT_CODE: Int = 0
        /** The GK quiz of a date, as the current-affairs screen's quiz button loads it. */
        const val QUIZ_URL = "https://discuss.prepsite.example/cgi/AndroidApi/fetchquiz.cgi"
    }

    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): dagger.hilt.internal.GeneratedComponentManager<*> = this

    var date: String = ""
    var dateList: ArrayList<String> = ArrayList()
    var unusedList: ArrayList<String> = ArrayList()
    var isHintShown: Boolean = false

    /** The same frame layout as the articles screen: toolbar, container, empty state and progress. */
    override fun inflateBinding(): FrameContainerBinding {
        val view = layoutInflater.inflate(R.layout.articles_activity, null, false) as LinearLayout
        val progress = view.findViewById<RelativeLayout>(R.id.layout_progress)
        return FrameContainerBinding(
            view, view.findViewById(R.id.article_container),
            NewsDatesBinding.bind(view.findViewById(R.id.date_layout)),
            NewsFailedBinding.bind(view.findViewById(R.id.layout_news_failed)),
            ContainerLayoutBinding(progress, progress, 1),
            ToolbarBinding.bind(view.findViewById(R.id.toolbar_layout)),
        )
    }

    override fun getViewModelClass(): Class<ZenraNixViewModel> = ZenraNixViewModel::class.java

    override fun initViews() {
        date = intent.getStringExtra("_EXTRA_DATE") ?: ""
        binding.searchBarBinding.toolbarTvTitle.text = date
        binding.searchBarBinding.toolbar.setNavigationOnClickListener { goBackOrHome() }
        binding.frameContainer.visibility = View.VISIBLE
    }

    override fun initObservers() {
        viewModel.quizOnDate.observe(this) {
            when (it) {
                is Resource.Success -> {
                    TestModuleDataHandler.getInstance().currentQuiz = it.data?.currentAffairsTestResponse
                    showQuiz()
                }
                is Resource.DataError -> binding.emptyStateBinding.rootView.visibility = View.VISIBLE
                else -> {}
            }
        }
        if (TestModuleDataHandler.getInstance().currentQuiz == null) viewModel.fetchQuizOnDate(QUIZ_URL, date) else showQuiz()
    }

    /** The quiz of the date as GK quiz pages. */
    private fun showQuiz() {
        binding.emptyStateBinding.rootView.visibility = View.GONE
        val fragment = ZenraNixFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("gk_type", true)
            putString("date", date)
        }
        supportFragmentManager.beginTransaction().replace(binding.frameContainer.id, fragment).commit()
    }

    /** As task root it opens HomeActivity so leaving does not exit the app; otherwise it finishes. */
    fun goBackOrHome() {
        if (isTaskRoot) startActivity(Intent(applicationContext, HomeActivity::class.java))
        finish()
    }

    override fun onBackPressed() {
        goBackOrHome()
    }

    override fun onFlagChanged(flag: Boolean) {
    }

    override fun onRangeSelected(from: Int, to: Int) {
    }

    override fun onItemSelected(position: Int, userAnswer: String) {
    }

    override fun onStateChanged(position: Int, state: Boolean) {
    }

    override fun onNameChanged(name: String?) {
        if (name != null) binding.searchBarBinding.toolbarTvTitle.text = name
    }

    override fun onReadMoreStateChanged(position: Int) {
    }
}
