package `in`.quaralix.prep.ui.component.tortera

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TorteRaBinding
import app.mideza.TorteRaAdapter
import app.tortera.TorteRaHiltActivity
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * A skill-course landing page (the "url" extra, titled by "title" or else the page's title): its
 * blocks of courses, demos, reasons, FAQs and categories, each with its buttons. Tapping the error
 * layer loads it again.
 */
class TorteRaActivity : TorteRaHiltActivity<TorteRaBinding, TorteRaViewModel>() {

    override fun inflateBinding() = TorteRaBinding.inflate(layoutInflater)

    override fun getViewModelClass() = TorteRaViewModel::class.java

    override fun initViews() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_toolbar)
        binding.toolbar.setNavigationOnClickListener { finishOrGoHome() }
        intent?.extras?.getString("title")?.let { binding.title.text = it }
        binding.blocks.layoutManager = LinearLayoutManager(this)
        binding.error.setOnClickListener { load() }
        load()
    }

    override fun initObservers() {
        observe(viewModel.torteRaResult, ::handlePage)
    }

    private fun load() {
        val url = intent?.extras?.getString("url")
        if (url.isNullOrBlank()) {
            showError()
        } else {
            binding.error.visibility = View.GONE
            viewModel.getTorteRaData(url)
        }
    }

    private fun handlePage(result: Resource<TorteRaModelResponse>) {
        when (result) {
            is Resource.Loading -> binding.loading.visibility = View.VISIBLE
            is Resource.Success -> {
                binding.loading.visibility = View.GONE
                val model = result.data?.torteRaModel
                if (model == null || model.blocks.isEmpty()) {
                    showError()
                    return
                }
                if (intent?.extras?.getString("title").isNullOrBlank()) model.title?.let { binding.title.text = it }
                binding.blocks.adapter = TorteRaAdapter(this, model.blocks)
            }
            else -> showError()
        }
    }

    private fun showError() {
        binding.loading.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
    }

    /** Back: opened on its own (from a notification or link) it goes to home, else it just closes. */
    fun finishOrGoHome() {
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    override fun onBackPressed() = finishOrGoHome()
}
